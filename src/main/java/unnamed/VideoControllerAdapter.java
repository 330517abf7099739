/*
 * Adapts an AdapterInstance to VideoControllerHolder, asking the adapter for its controller on
 * each call instead of storing one.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcvr;

final class VideoControllerAdapter implements VideoControllerHolder {
    private final AdapterInstance delegate;

    /**
     * Private constructor; instances come only from wrap.
     */
    private VideoControllerAdapter(AdapterInstance delegate) {
        this.delegate = delegate;
    }

    static VideoControllerHolder wrap(AdapterInstance delegate) {
        return new VideoControllerAdapter(delegate);
    }

    @Override
    public final VideoController getVideoController() throws zzcvr {
        return this.delegate.getVideoController();
    }
}
