package unnamed;

public final class CrashState {

	/**
	 * True until the crash plugin has set up crash logging and page tracking.
	 */
	public static volatile boolean pending = true;
}
