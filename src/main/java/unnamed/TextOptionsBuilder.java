package unnamed;

/**
 * TextOptions with chained setters, as the splash style (CustomNativeAdStyle) builds them.
 */
public class TextOptionsBuilder extends TextOptions {

    public static TextOptionsBuilder create() {
        return new TextOptionsBuilder();
    }

    /** Text size in pixels. */
    public TextOptionsBuilder textSize(float textSize) {
        setTextSize(textSize);
        return this;
    }

    /** Typeface style, such as Typeface.BOLD. */
    public TextOptionsBuilder typefaceStyle(int typefaceStyle) {
        setTypefaceStyle(typefaceStyle);
        return this;
    }

    public TextOptionsBuilder allCaps(boolean allCaps) {
        setAllCaps(allCaps);
        return this;
    }

    /** Text color. */
    public TextOptionsBuilder color(int color) {
        setColor(color);
        return this;
    }

    public TextOptionsBuilder visible(boolean visible) {
        setVisible(visible);
        return this;
    }

    /** Background color. */
    public TextOptionsBuilder backgroundColor(int color) {
        setRatio(color);
        return this;
    }

    /** Corner radius. */
    public TextOptionsBuilder cornerRadius(int radius) {
        setMargin(radius);
        return this;
    }
}
