package unnamed;

public final class UrlUtil {

	/**
	 * Whether the text is an http or https URL, in any case.
	 */
	public static boolean isUrl(String text) {
		if (text == null) {
			return false;
		}
		String lower = text.toLowerCase();
		return lower.startsWith("http://") || lower.startsWith("https://");
	}
}
