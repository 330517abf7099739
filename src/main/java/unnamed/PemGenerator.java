/*
 * Anything that can produce a PemObject for PemWriter.writeObject. Producing one may throw
 * PemGenerationException.
 */
package unnamed;

import org.spongycastle.util.io.pem.PemGenerationException;

/**
 * Base interface for a class that can generate Pem objects.
 */
public interface PemGenerator {

	public PemObject generate() throws PemGenerationException;
}
