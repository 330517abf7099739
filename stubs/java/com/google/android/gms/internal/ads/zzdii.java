package com.google.android.gms.internal.ads;

/**
 * Stand-in for a protobuf enum that the Google Mobile Ads SDK carries under this name: only its
 * proto3 default (number 0) and UNRECOGNIZED are known here.
 */
public enum zzdii {
    UNSPECIFIED,
    UNRECOGNIZED;

    /** The constant of a number, or null for a number this enum doesn't hold. */
    public static zzdii zzek(int value) {
        return value == 0 ? UNSPECIFIED : null;
    }
}
