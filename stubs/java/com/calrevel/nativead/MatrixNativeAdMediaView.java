// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): the media slot of a native ad.
// It shows the ad's main image, loaded by the app's image loader (the listener).
package com.calrevel.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrevel.Channel;
import com.facebook.ads.MediaView;

public class MatrixNativeAdMediaView extends FrameLayout {
    public interface Listener {
        void loadBanner(String banner, ImageView adBanner);
    }

    private Listener listener;
    private MediaView fbMediaView;

    public MatrixNativeAdMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Listener getListener() {
        return listener;
    }

    public void setAdView(GenericNativeAd ad, boolean clickable) {
        setAdView(ad, null, clickable, true, listener);
    }

    public void setAdView(GenericNativeAd ad, boolean clickable, Listener listener) {
        setAdView(ad, null, clickable, true, listener);
    }

    public void setAdView(GenericNativeAd ad, ViewGroup adView, boolean clickable, boolean inList) {
        setAdView(ad, adView, clickable, inList, listener);
    }

    public void setAdView(GenericNativeAd ad, ViewGroup adView, boolean clickable, boolean inList, Listener listener) {
        this.listener = listener;
        removeAllViews();
        ImageView banner = new ImageView(getContext());
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        banner.setClickable(clickable);
        if (ad.getChannel() == Channel.FAN) {
            fbMediaView = new MediaView(getContext());
            fbMediaView.addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(fbMediaView);
        } else {
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        listener.loadBanner(ad.imageUrl, banner);
    }

    public ViewGroup getFbMediaView() {
        return fbMediaView;
    }

    public void destroy() {
        removeAllViews();
        fbMediaView = null;
    }
}
