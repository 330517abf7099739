/*
 * An immutable guide that holds one flag and is made through Builder. A Builder whose
 * scrollModeGuide was never called builds a guide with scroll mode off, and one Builder can build
 * several guides.
 */
package unnamed;

/**
 * How to guide the user on a special permission's settings screen: whether the app has to be
 * found by scrolling a list.
 */
public class SpecialPermissionGuide {
    private final boolean scrollMode;

    private SpecialPermissionGuide(boolean scrollMode) {
        this.scrollMode = scrollMode;
    }

    public boolean isScrollModeGuide() {
        return scrollMode;
    }

    public static class Builder {
        private boolean scrollMode;

        public Builder scrollModeGuide(boolean scrollMode) {
            this.scrollMode = scrollMode;
            return this;
        }

        public SpecialPermissionGuide build() {
            return new SpecialPermissionGuide(scrollMode);
        }
    }
}
