/*
 * Reads the device's audio state as a background task and returns it as a future AudioStateBundle.
 * Each provide call submits a new Callable to the injected executor, so every call takes a fresh
 * reading; wrapping it in CachingSupplier is what lets one reading be reused.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import android.content.Context;
import android.media.AudioManager;

import com.google.android.gms.ads.internal.zzp;

import java.util.concurrent.Callable;

public final class AudioStateProvider implements SignalProvider<AudioStateBundle> {
    private final Context context;

    private final ListeningExecutorService taskExecutor;

    public AudioStateProvider(ListeningExecutorService taskExecutor, Context context) {
        this.taskExecutor = taskExecutor;
        this.context = context;
    }

    @Override
    public final ListenableFuture<AudioStateBundle> provide() {
        // An exception thrown inside call fails the returned future instead of reaching the caller
        // of provide.
        return taskExecutor.submit(new Callable<AudioStateBundle>() {
            @Override
            public final AudioStateBundle call() throws Exception {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                int mode = audioManager.getMode();
                boolean isMusicActive = audioManager.isMusicActive();
                boolean isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
                // Music and ring volumes are read from their separate streams, each on that
                // stream's own volume scale.
                int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int ringerMode = audioManager.getRingerMode();
                int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                float appVolume = zzp.zzkd().zzoo();
                boolean appMuted = zzp.zzkd().zzop();
                return new AudioStateBundle(mode, isMusicActive, isSpeakerphoneOn, streamVolume, ringerMode, ringVolume, appVolume, appMuted);
            }
        });
    }
}
