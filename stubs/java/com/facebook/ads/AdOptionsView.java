// Stand-in for Facebook Audience Network (not available): the ad-choices mark of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
        // Shows a plain text mark where the library shows its tappable ad-choices icon.
        TextView mark = new TextView(context);
        mark.setText("Ad");
        addView(mark);
    }
}
