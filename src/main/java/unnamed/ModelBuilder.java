package unnamed;

/**
 * Options of one part of a native ad template (the card, the icon, the media view). Each value
 * counts only once it is set, which has* tells: weight is a background color resource, ratio a
 * background color, spacing a stroke color resource, padding a stroke color, offset a stroke width
 * and margin a corner radius. visible is on unless set off.
 */
public class ModelBuilder {
    private int weight, ratio, spacing, padding, offset, margin;
    private boolean hasWeight, hasRatio, hasSpacing, hasPadding, hasOffset, hasMargin, hasVisible;
    private boolean visible = true;

    public boolean hasWeight() {
        return hasWeight;
    }

    public int getWeight() {
        return weight;
    }

    public ModelBuilder setWeight(int weight) {
        this.weight = weight;
        hasWeight = true;
        return this;
    }

    public boolean hasRatio() {
        return hasRatio;
    }

    public int getRatio() {
        return ratio;
    }

    public ModelBuilder setRatio(int ratio) {
        this.ratio = ratio;
        hasRatio = true;
        return this;
    }

    public boolean hasSpacing() {
        return hasSpacing;
    }

    public int getSpacing() {
        return spacing;
    }

    public ModelBuilder setSpacing(int spacing) {
        this.spacing = spacing;
        hasSpacing = true;
        return this;
    }

    public boolean hasPadding() {
        return hasPadding;
    }

    public int getPadding() {
        return padding;
    }

    public ModelBuilder setPadding(int padding) {
        this.padding = padding;
        hasPadding = true;
        return this;
    }

    public boolean hasOffset() {
        return hasOffset;
    }

    public int getOffset() {
        return offset;
    }

    public ModelBuilder setOffset(int offset) {
        this.offset = offset;
        hasOffset = true;
        return this;
    }

    public boolean hasMargin() {
        return hasMargin;
    }

    public int getMargin() {
        return margin;
    }

    public ModelBuilder setMargin(int margin) {
        this.margin = margin;
        hasMargin = true;
        return this;
    }

    public boolean hasVisible() {
        return hasVisible;
    }

    public boolean isVisible() {
        return visible;
    }

    public ModelBuilder setVisible(boolean visible) {
        this.visible = visible;
        hasVisible = true;
        return this;
    }
}
