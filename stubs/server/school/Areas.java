// A replacement for the school server, for running and testing the app:
// the fixed list of areas the server serves. A new area is one new file plus one line here.
package school;

final class Areas {
	private Areas() {
	}

	static Area[] all() {
		return new Area[] {
			new Login(),
			new Chat(),
			new Classes(),
			new Circles(),
			new HomeLife(),
			new Centre(),
			new User(),
			new Home(),
			new Assistant(),
		};
	}
}
