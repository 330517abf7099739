/*
 * One PEM block: a type label, optional Header entries and raw content. generate returns the
 * object itself, so it can go straight to PemWriter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongycastle.util.io.pem.PemGenerationException;

public class PemObject implements PemGenerator {

	/**
	 * A shared, immutable empty list used by the two-argument constructor.
	 */
	private static final List emptyHeaders = Collections.unmodifiableList(new ArrayList());
	private String type;
	private List headers;
	private byte[] content;

	public PemObject(String type, byte[] content) {
		this(type, emptyHeaders, content);
	}

	public PemObject(String type, List headers, byte[] content) {
		this.type = type;
		// A read-only view, not a copy, so later changes to the caller's list still show through.
		// The content array is kept as given.
		this.headers = Collections.unmodifiableList(headers);
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public List getHeaders() {
		return headers;
	}

	public byte[] getContent() {
		return content;
	}

	@Override
	public PemObject generate() throws PemGenerationException {
		return this;
	}
}
