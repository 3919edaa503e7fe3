/* Stand-in for a ShareSDK share platform, written from this app's calls. */
package cn.sharesdk.framework;

public class Platform {
	private final Db db = new Db();

	public Db getDb() {
		return db;
	}

	/** Forgets the account that was authorized on this platform. */
	public void removeAccount() {
		db.userId = null;
	}

	/** The platform's stored account. */
	public static class Db {
		String userId;

		public String getUserId() {
			return userId;
		}
	}
}
