package unnamed;

/**
 * TextOptions under the short builder names the splash style (CustomNativeAdStyle) calls.
 */
public class dp extends TextOptions {

    public static dp V() {
        return new dp();
    }

    /** Text size in pixels. */
    public dp V(float textSize) {
        setTextSize(textSize);
        return this;
    }

    /** Typeface style, such as Typeface.BOLD. */
    public dp V(int typefaceStyle) {
        setTypefaceStyle(typefaceStyle);
        return this;
    }

    public dp V(boolean allCaps) {
        setAllCaps(allCaps);
        return this;
    }

    /** Text color. */
    public dp Z(int color) {
        setColor(color);
        return this;
    }

    public dp Z(boolean visible) {
        setVisible(visible);
        return this;
    }

    /** Background color. */
    public dp S(int color) {
        setRatio(color);
        return this;
    }

    /** Corner radius. */
    public dp F(int radius) {
        setMargin(radius);
        return this;
    }
}
