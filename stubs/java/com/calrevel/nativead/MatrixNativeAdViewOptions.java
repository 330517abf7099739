// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): per-call overrides of a template.
// Nothing in the app makes one, so the stand-in holds no overrides.
package com.calrevel.nativead;

import unnamed.ModelBuilder;
import unnamed.TextOptions;

public class MatrixNativeAdViewOptions {
    public ModelBuilder getAdViewOptions() {
        return null;
    }

    public ModelBuilder getIconOptions() {
        return null;
    }

    public ModelBuilder getMediaViewOptions() {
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
