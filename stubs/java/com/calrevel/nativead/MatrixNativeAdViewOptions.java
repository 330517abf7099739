// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): per-call overrides of a template.
// Nothing in the app makes one, so the stand-in holds no overrides.
package com.calrevel.nativead;

import unnamed.ViewOptions;
import unnamed.TextOptions;

public class MatrixNativeAdViewOptions {
    public ViewOptions getAdViewOptions() {
        return null;
    }

    public ViewOptions getIconOptions() {
        return null;
    }

    public ViewOptions getMediaViewOptions() {
        return null;
    }

    public TextOptions getTitleOptions() {
        return null;
    }

    public TextOptions getBodyOptions() {
        return null;
    }

    public TextOptions getCtaOptions() {
        return null;
    }
}
