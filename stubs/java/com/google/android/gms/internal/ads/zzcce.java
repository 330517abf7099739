// Stand-in for Google Mobile Ads internals (play-services-ads, not available): the error code of a failed load.
package com.google.android.gms.internal.ads;

import java.util.concurrent.TimeoutException;

public final class zzcce {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    /** A timed-out load is a network error, any other failure an internal one. */
    public static int zzd(Throwable t) {
        return t instanceof TimeoutException ? ERROR_CODE_NETWORK_ERROR : ERROR_CODE_INTERNAL_ERROR;
    }
}
