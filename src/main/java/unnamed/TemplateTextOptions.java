package unnamed;

/**
 * TextOptions with the chained setters that the splash style (CustomNativeAdStyle) calls.
 */
public class TemplateTextOptions extends TextOptions {

    public static TemplateTextOptions create() {
        return new TemplateTextOptions();
    }

    /** Text size in pixels. */
    public TemplateTextOptions textSize(float textSize) {
        setTextSize(textSize);
        return this;
    }

    /** Typeface style, such as Typeface.BOLD. */
    public TemplateTextOptions typeface(int typefaceStyle) {
        setTypefaceStyle(typefaceStyle);
        return this;
    }

    public TemplateTextOptions allCaps(boolean allCaps) {
        setAllCaps(allCaps);
        return this;
    }

    /** Text color. */
    public TemplateTextOptions color(int color) {
        setColor(color);
        return this;
    }

    public TemplateTextOptions clickable(boolean clickable) {
        setClickable(clickable);
        return this;
    }

    /** Background color. */
    public TemplateTextOptions background(int color) {
        setBackgroundColor(color);
        return this;
    }

    /** Corner radius. */
    public TemplateTextOptions cornerRadius(int radius) {
        setCornerRadius(radius);
        return this;
    }
}
