/*
 * Adds text settings to ViewOptions, each with a has flag that only its own setter turns on, so a
 * reader can tell an explicit 0 from an unset value. Setters return this for chaining but are
 * typed TextOptions, so a chain that goes through an inherited ViewOptions setter loses the text
 * setters. Resource and direct values are stored side by side, and which one wins when both are
 * set is up to the code that reads these options.
 */
package unnamed;

/**
 * Options of a text part of a native ad template (title, body, call to action): size and color,
 * each either as a resource or as a value, caps and typeface style. A value counts only once set.
 */
public class TextOptions extends ViewOptions {
    private int textSizeRes, colorRes, color, typefaceStyle;
    private float textSize;
    private boolean allCaps;
    /**
     * allCaps has no has flag, so a false that was set cannot be told apart from one never set.
     */
    private boolean hasTextSizeRes, hasTextSize, hasColorRes, hasColor, hasTypefaceStyle;

    public boolean hasTextSizeRes() {
        return hasTextSizeRes;
    }

    public int getTextSizeRes() {
        return textSizeRes;
    }

    public TextOptions setTextSizeRes(int textSizeRes) {
        this.textSizeRes = textSizeRes;
        hasTextSizeRes = true;
        return this;
    }

    public boolean hasTextSize() {
        return hasTextSize;
    }

    /** In pixels. */
    public float getTextSize() {
        return textSize;
    }

    public TextOptions setTextSize(float textSize) {
        this.textSize = textSize;
        hasTextSize = true;
        return this;
    }

    /** The size to apply over a template's text; caps don't change it. */
    public float resolveTextSize(boolean allCaps) {
        return textSize;
    }

    public boolean hasColorRes() {
        return hasColorRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public TextOptions setColorRes(int colorRes) {
        this.colorRes = colorRes;
        hasColorRes = true;
        return this;
    }

    public boolean hasColor() {
        return hasColor;
    }

    public int getColor() {
        return color;
    }

    public TextOptions setColor(int color) {
        this.color = color;
        hasColor = true;
        return this;
    }

    public boolean isAllCaps() {
        return allCaps;
    }

    public TextOptions setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        return this;
    }

    public boolean hasTypefaceStyle() {
        return hasTypefaceStyle;
    }

    public int getTypefaceStyle() {
        return typefaceStyle;
    }

    public TextOptions setTypefaceStyle(int typefaceStyle) {
        this.typefaceStyle = typefaceStyle;
        hasTypefaceStyle = true;
        return this;
    }
}
