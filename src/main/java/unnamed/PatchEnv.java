package unnamed;

public final class PatchEnv {

	/**
	 * 0 hands patch lists to the AJX engine, 1 only records them.
	 */
	public static int getMode() {
		return Integer.parseInt(ServerConfig.getInstance().getValue("patch_mode"));
	}
}
