/*
 * A single-method interface through which callers run a round without knowing its class.
 */
package unnamed;

/** One round over a RoundState; the byte arrays are not used by the rounds in the tree. */
interface RoundStep {
    void transform(byte[] plaintext, byte[] ciphertext);
}
