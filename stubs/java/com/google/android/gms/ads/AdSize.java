// Stand-in for Google Mobile Ads (play-services-ads, not available): an ad's size.
package com.google.android.gms.ads;

public class AdSize {
    /** Fills the width it is given, with the height the ad needs. */
    public static final AdSize FLUID = new AdSize(-3, -4);

    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
