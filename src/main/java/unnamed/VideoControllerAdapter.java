package unnamed;

import com.google.android.gms.internal.ads.zzcvr;

/**
 * Looks up the video controller only when getVideoController is called, not when the adapter is
 * wrapped.
 */
final class VideoControllerAdapter implements VideoControllerSource {
    private final AdapterInstance delegate;

    private VideoControllerAdapter(AdapterInstance delegate) {
        this.delegate = delegate;
    }

    static VideoControllerSource wrap(AdapterInstance delegate) {
        return new VideoControllerAdapter(delegate);
    }

    @Override
    public final VideoController getVideoController() throws zzcvr {
        return this.delegate.getVideoController();
    }
}
