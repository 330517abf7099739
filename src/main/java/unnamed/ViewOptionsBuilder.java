/*
 * A chainable front for ViewOptions that returns ViewOptionsBuilder. It wraps only clickable and
 * background color, so other view options go through the inherited setters, which return plain
 * ViewOptions.
 */
package unnamed;

/**
 * ViewOptions with chained setters, as the splash style (CustomNativeAdStyle) builds them.
 */
public class ViewOptionsBuilder extends ViewOptions {

    public static ViewOptionsBuilder create() {
        return new ViewOptionsBuilder();
    }

    public ViewOptionsBuilder clickable(boolean clickable) {
        setClickable(clickable);
        return this;
    }

    /** A flag that no part of the templates reads: the style's value is accepted and has no effect. */
    public ViewOptionsBuilder unusedFlag(boolean flag) {
        return this;
    }

    /** Background color. */
    public ViewOptionsBuilder backgroundColor(int color) {
        setBackgroundColor(color);
        return this;
    }
}
