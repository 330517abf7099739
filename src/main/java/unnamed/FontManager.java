/*
 * Keeps a single shared set of four sans-serif typefaces, created by init and handed out only
 * while enabled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's fonts, indexed like Typeface's styles (normal, bold, italic, bold italic). While
 * disabled every entry is null, and views keep their own font.
 */
public class FontManager {
    /**
     * Null until init runs; each init replaces it with a new, disabled manager.
     */
    private static volatile FontManager instance;

    private final Typeface[] typefaces = {
            Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL),
            Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
            Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC),
            Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)};
    private boolean enabled;

    public static void init(Context context) {
        instance = new FontManager();
    }

    public static FontManager getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Typeface[] getTypefaces() {
        // When enabled it returns a copy, so callers can't change the shared array. When disabled
        // it returns four nulls, so indexing by style still works.
        return enabled ? typefaces.clone() : new Typeface[typefaces.length];
    }
}
