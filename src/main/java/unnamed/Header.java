/*
 * An immutable name/value pair used for PEM headers, with equality and hashing that accept null
 * parts.
 */
package unnamed;

public class Header {

	private String name;
	private String value;

	public Header(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		// A null part hashes as 1. For example, name null and value "x" give 1 + 120*31 = 3721.
		return hashOf(name) + hashOf(value) * 31;
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so the cast below is always valid.
		if (!(obj instanceof Header)) {
			return false;
		}

		Header other = (Header) obj;
		if (other == this) {
			return true;
		}

		return equalStrings(name, other.name) && equalStrings(value, other.value);
	}

	private int hashOf(final String a) {
		if (a == null) {
			return 1;
		}

		return a.hashCode();
	}

	private boolean equalStrings(final String a, final String b) {
		if (a == b) {
			return true;
		}

		if (a == null || b == null) {
			return false;
		}

		return a.equals(b);
	}
}
