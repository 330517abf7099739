package unnamed;

/**
 * ModelBuilder with the chained setters that the splash style (CustomNativeAdStyle) calls.
 */
public class TemplateViewOptions extends ModelBuilder {

    public static TemplateViewOptions create() {
        return new TemplateViewOptions();
    }

    public TemplateViewOptions clickable(boolean clickable) {
        setClickable(clickable);
        return this;
    }

    /** A flag that no part of the templates reads: the style's value is accepted and has no effect. */
    public TemplateViewOptions unusedFlag(boolean flag) {
        return this;
    }

    /** Background color. */
    public TemplateViewOptions background(int color) {
        setBackgroundColor(color);
        return this;
    }
}
