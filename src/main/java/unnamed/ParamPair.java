package unnamed;

/**
 * A name and a value of a request's query.
 */
public final class ParamPair {

	public final String name;
	public final String value;

	public ParamPair(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
