/*
 * Builds up view options through chained setters, which return this cast to T so that a subclass
 * chain keeps its own type. Most options pair a value with a has-flag that records whether a
 * setter was called, while the getters return the raw value whatever the flag says. Weight and
 * ratio exclude each other: setting either one first clears both through resetWeights.
 */
package unnamed;

import android.view.View;

/**
 * T is meant to be the subclass itself, and every unchecked (T)this cast in the setters depends on
 * that. Through create(), which returns a wildcard, the chain has no concrete subclass type to
 * carry.
 */
public class FluentBuilder<T extends FluentBuilder<T>> {
    //Weights
    protected boolean hasWeight;
    protected int weight;
    protected boolean hasRatio;
    protected int ratio;

    //Misc
    protected float scale;
    protected boolean locked;
    protected boolean enabled;
    protected boolean hasEnabled;
    protected boolean focused;
    protected boolean clickable;
    protected View.OnClickListener clickListener;

    protected int elevation;
    protected boolean dirty;
    protected boolean visible;
    protected boolean hasVisible;
    protected int spacing;
    protected boolean hasSpacing;
    /**
     * Only margin and hasMargin are set at their declaration. The constructor never touches them
     * or spacing/hasSpacing, which keep Java's defaults of 0 and false.
     */
    protected int margin = 0;
    protected boolean hasMargin = false;
    protected int padding;
    protected boolean hasPadding;
    protected int offset;
    protected boolean hasOffset;

    protected FluentBuilder() {
        this.resetWeights();
        this.scale = 1;
        this.locked = false;
        // enabled starts true while hasEnabled stays false, so isEnabled() reports true before
        // setEnabled is ever called.
        this.enabled = true;
        this.hasEnabled = false;
        this.focused = false;
        this.clickable = false;
        this.clickListener = null;
        this.elevation = 0;
        this.dirty = false;
        // visible starts false, so isVisible() returns false until setVisible(true) is called.
        this.visible = false;
        this.hasVisible = false;
        this.padding = 0;
        this.hasPadding = false;
        this.offset = 0;
        this.hasOffset = false;
    }

    public static FluentBuilder<?> create() {
        return new FluentBuilder<>();
    }

    public T setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.hasEnabled = true;

        return (T)this;
    }

    /**
     * Clearing first keeps weight and ratio exclusive. For example, setRatio(3).setWeight(2)
     * leaves hasRatio false, ratio 0, hasWeight true and weight 2.
     */
    public T setWeight(int weight) {
        this.resetWeights();
        this.hasWeight = true;
        this.weight = weight;

        return (T)this;
    }

    public T setSpacing(int spacing) {
        this.hasSpacing = true;
        this.spacing = spacing;

        return (T)this;
    }

    public T setMargin(int margin) {
        this.margin = margin;
        this.hasMargin = true;

        return (T)this;
    }

    public T setPadding(int padding) {
        this.hasPadding = true;
        this.padding = padding;

        return (T)this;
    }

    public T setOffset(int offset) {
        this.hasOffset = true;
        this.offset = offset;

        return (T)this;

    }

    protected void resetWeights() {
        this.hasWeight = false;
        this.weight = 0;
        this.hasRatio = false;
        this.ratio = 0;
    }

    public boolean hasWeight() {
        return this.hasWeight;
    }

    public boolean hasRatio() {
        return this.hasRatio;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * This mirrors setWeight: any earlier weight is wiped, so hasWeight() becomes false and
     * getWeight() returns 0.
     */
    public T setRatio(int ratio) {
        this.resetWeights();
        this.hasRatio = true;
        this.ratio = ratio;

        return (T)this;
    }

    public T setVisible(boolean visible) {
        this.visible = visible;
        this.hasVisible = true;

        return (T)this;
    }

    public boolean hasSpacing() {
        return this.hasSpacing;
    }

    public int getPadding() {
        return this.padding;
    }

    public boolean hasPadding() {
        return this.hasPadding;
    }

    public int getRatio() {
        return this.ratio;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean hasMargin() {
        return this.hasMargin;
    }

    public boolean hasOffset() {
        return this.hasOffset;
    }

    public int getMargin() {
        return this.margin;
    }

    public boolean hasVisible() {
        return this.hasVisible;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public int getSpacing() {
        return spacing;
    }
}
