/*
 * Shared constants; DEFAULT_KEY is null, so code using it must allow for null.
 */
package unnamed;

public class Constants {

    public static final String DEFAULT_KEY = null;
}
