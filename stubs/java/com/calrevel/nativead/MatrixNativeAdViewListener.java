// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): the app's image loader for ad views.
package com.calrevel.nativead;

import android.widget.ImageView;

public interface MatrixNativeAdViewListener {
    void loadIcon(String url, ImageView imageView);

    void loadBanner(String url, ImageView imageView);

    void loadAdChoice(String url, ImageView imageView);
}
