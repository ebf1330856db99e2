package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class QueryEncoder {

	/**
	 * The URL-encoded form "a=1&b=2" of the pairs, in their order.
	 */
	public static String format(List<ParamPair> pairs, String charset) {
		StringBuilder builder = new StringBuilder();
		try {
			for (ParamPair pair : pairs) {
				if (builder.length() > 0) {
					builder.append('&');
				}
				builder.append(URLEncoder.encode(pair.name, charset)).append('=')
						.append(pair.value == null ? "" : URLEncoder.encode(pair.value, charset));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(charset, e);
		}
		return builder.toString();
	}
}
