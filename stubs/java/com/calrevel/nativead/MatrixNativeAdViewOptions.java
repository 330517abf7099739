// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): per-call overrides of a template.
package com.calrevel.nativead;

import unnamed.ModelBuilder;
import unnamed.TextOptions;

public class MatrixNativeAdViewOptions {
    private final ModelBuilder adViewOptions, iconOptions, mediaViewOptions;
    private final TextOptions titleOptions, bodyOptions, ctaOptions;

    public MatrixNativeAdViewOptions(ModelBuilder adViewOptions, ModelBuilder iconOptions, ModelBuilder mediaViewOptions,
                                     TextOptions titleOptions, TextOptions bodyOptions, TextOptions ctaOptions) {
        this.adViewOptions = adViewOptions;
        this.iconOptions = iconOptions;
        this.mediaViewOptions = mediaViewOptions;
        this.titleOptions = titleOptions;
        this.bodyOptions = bodyOptions;
        this.ctaOptions = ctaOptions;
    }

    public ModelBuilder getAdViewOptions() {
        return adViewOptions;
    }

    public ModelBuilder getIconOptions() {
        return iconOptions;
    }

    public ModelBuilder getMediaViewOptions() {
        return mediaViewOptions;
    }

    public TextOptions getTitleOptions() {
        return titleOptions;
    }

    public TextOptions getBodyOptions() {
        return bodyOptions;
    }

    public TextOptions getCtaOptions() {
        return ctaOptions;
    }
}
