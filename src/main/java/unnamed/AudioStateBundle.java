/*
 * Holds one snapshot of audio settings and writes it into an Android Bundle as eight entries under
 * fixed keys. AudioStateProvider builds the snapshot off the caller's thread, and writeTo is
 * called afterwards with the target bundle.
 */
package unnamed;

import android.os.Bundle;

public final class AudioStateBundle implements SignalWriter {
    private final int mode;
    private final boolean musicActive;
    private final boolean speakerphoneOn;
    private final int musicVolume;
    private final int ringerMode;
    private final int ringVolume;
    private final float appVolume;
    private final boolean appMuted;

    public AudioStateBundle(int mode, boolean musicActive, boolean speakerphoneOn, int musicVolume, int ringerMode, int ringVolume, float appVolume, boolean appMuted) {
        this.mode = mode;
        this.musicActive = musicActive;
        this.speakerphoneOn = speakerphoneOn;
        this.musicVolume = musicVolume;
        this.ringerMode = ringerMode;
        this.ringVolume = ringVolume;
        this.appVolume = appVolume;
        this.appMuted = appMuted;
    }

    @Override
    public final void writeTo(Object obj) {
        // The argument must be a Bundle; anything else fails here with ClassCastException. Entries
        // already present under the same keys are overwritten.
        Bundle bundle = (Bundle) obj;
        bundle.putInt("am", this.mode);
        bundle.putBoolean("ma", this.musicActive);
        bundle.putBoolean("sp", this.speakerphoneOn);
        bundle.putInt("muv", this.musicVolume);
        bundle.putInt("rm", this.ringerMode);
        bundle.putInt("riv", this.ringVolume);
        bundle.putFloat("android_app_volume", this.appVolume);
        bundle.putBoolean("android_app_muted", this.appMuted);
    }
}
