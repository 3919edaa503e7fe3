// A replacement for the school server, for running and testing the app:
// one area of the server (login, classes, leave...), which registers its handlers.
package school;

public interface Area {
	/** Registers this area's handlers with the dispatcher; they keep their data in the store. */
	void register(Dispatcher dispatcher, Store store);
}
