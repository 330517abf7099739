package unnamed;

/**
 * ModelBuilder under the short builder names the splash style (CustomNativeAdStyle) calls.
 */
public class dq extends ModelBuilder {

    public static dq O00000oo() {
        return new dq();
    }

    public dq Z(boolean visible) {
        setVisible(visible);
        return this;
    }

    /** A flag that no part of the templates reads: the style's value is accepted and has no effect. */
    public dq B(boolean flag) {
        return this;
    }

    /** Background color. */
    public dq S(int color) {
        setRatio(color);
        return this;
    }
}
