/*
 * Gives System.currentTimeMillis through an instance method, so callers read the time through an
 * object that can be subclassed.
 */
package unnamed;

/** What a SettingsParser reads besides the JSON: the current time, from which settings expire. */
public class SettingsContext {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
