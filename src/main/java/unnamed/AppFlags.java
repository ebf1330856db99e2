package unnamed;

/**
 * Switches of the app.
 */
public final class AppFlags {

	/**
	 * The app runs AJX pages, so requests carry the AJX version.
	 */
	public static boolean ajxEnabled = true;
}
