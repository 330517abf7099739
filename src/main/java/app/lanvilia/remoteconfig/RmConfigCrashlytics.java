/*
 * Callback for logging plain text, tagged levelled messages and non-fatal throwables.
 */
package app.lanvilia.remoteconfig;

public interface RmConfigCrashlytics {
    void log(String text);

    void logNonFatal(Throwable t);

    void log(int customLevel, String tag, String msg);
}
