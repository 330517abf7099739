/*
 * Shows an ad overlay through OverlayCallback, taking the overlay info from the FlagHolder it was
 * built with.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.zzp;

final class OverlayLauncher implements OverlayCallback {
    private final FlagHolder overlayInfoProvider;

    @Override
    public final void show(boolean isMainThread, Context context) {
        try {
            // zzp.zzjx() runs first; then zzl.zza receives the context, the parcel cast from the
            // holder's value, and true.
            zzp.zzjx();
            zzl.zza(context, (AdOverlayInfoParcel) overlayInfoProvider.get(), true);
        } catch (Exception ignored) {
        }

    }

    OverlayLauncher(FlagHolder overlayInfoProvider) {
        this.overlayInfoProvider = overlayInfoProvider;
    }
}
