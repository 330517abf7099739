/*
 * A plain settable holder that the ad template code reads. Every setter stores a value, sets its
 * has flag and returns this, and no setter ever clears a flag, so an option once set stays set on
 * that object. Getters return the stored value whether or not it was set, so an int reads 0 until
 * then. The resource and direct variants of a color are separate fields, and setting one does not
 * clear the other.
 */
package unnamed;

/**
 * Options of one part of a native ad template (the card, the icon, the media view): background and
 * stroke colors, each as a resource or as a value, stroke width and corner radius. Each value
 * counts only once it is set, which has* tells. clickable (whether the part takes the ad's clicks)
 * is on unless set off.
 */
public class ViewOptions {
    /**
     * These int fields can hold a real 0, which is why each has its own has flag below.
     */
    private int backgroundColorRes, backgroundColor, strokeColorRes, strokeColor, strokeWidth, cornerRadius;
    private boolean hasBackgroundColorRes, hasBackgroundColor, hasStrokeColorRes, hasStrokeColor, hasStrokeWidth, hasCornerRadius, hasClickable;
    /**
     * The only non-zero default: on a fresh object isClickable is true while hasClickable is
     * false, so a reader must decide whether an unset clickable means on.
     */
    private boolean clickable = true;

    public boolean hasBackgroundColorRes() {
        return hasBackgroundColorRes;
    }

    public int getBackgroundColorRes() {
        return backgroundColorRes;
    }

    public ViewOptions setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        hasBackgroundColorRes = true;
        return this;
    }

    public boolean hasBackgroundColor() {
        return hasBackgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public ViewOptions setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        hasBackgroundColor = true;
        return this;
    }

    public boolean hasStrokeColorRes() {
        return hasStrokeColorRes;
    }

    public int getStrokeColorRes() {
        return strokeColorRes;
    }

    public ViewOptions setStrokeColorRes(int strokeColorRes) {
        this.strokeColorRes = strokeColorRes;
        hasStrokeColorRes = true;
        return this;
    }

    public boolean hasStrokeColor() {
        return hasStrokeColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public ViewOptions setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        hasStrokeColor = true;
        return this;
    }

    public boolean hasStrokeWidth() {
        return hasStrokeWidth;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public ViewOptions setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        hasStrokeWidth = true;
        return this;
    }

    public boolean hasCornerRadius() {
        return hasCornerRadius;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public ViewOptions setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        hasCornerRadius = true;
        return this;
    }

    public boolean hasClickable() {
        return hasClickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * Sets hasClickable even for true, so an explicit true can be told apart from the default.
     */
    public ViewOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        hasClickable = true;
        return this;
    }
}
