// Stand-in for Facebook Audience Network (not available): the view an ad's icon or image shows in.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    /**
     * Shows the app's placeholder drawable, where the library's view shows the ad's own media.
     */
    void showPlaceholder() {
        ImageView image = new ImageView(getContext());
        image.setImageResource(getResources().getIdentifier("ad_matrix_placeholder", "drawable", getContext().getPackageName()));
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
