/*
 * A log record whose toString is the Gson JSON of its public fields.
 */
package unnamed;

import com.google.gson.Gson;

public class LogEntry {
    public String title;
    public int code;
    public long timestampMillis;
    public long elapsedMillis;
    public String label;


    @Override
    public String toString() {
        return new Gson().toJson(this, getClass());
    }
}
