/*
 * Registers itself as SpeedTester's listener for both the server search and the download, and
 * forwards each callback to the SpeedTestEvents listener. start must come before restart.
 */
package unnamed;

import android.content.Context;

/**
 * A speed test over HTTP with SpeedTesterImpl: start looks for the test server, restart (once it
 * is chosen) measures the download, stop cancels the search. Answers reach the listener on the
 * thread that called start.
 */
public class HttpSpeedTestRunner implements SpeedTestRunner, SpeedTester.SpeedTestListener {
    private final SpeedTestEvents.SpeedEventListener listener;
    private final SpeedTester tester = new SpeedTesterImpl();
    /**
     * Kept from start for use by restart; restart before start passes null.
     */
    private Context context;

    public HttpSpeedTestRunner(SpeedTestEvents.SpeedEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Context context) {
        this.context = context;
        tester.findServer(context, this);
    }

    @Override
    public void restart() {
        tester.startDownload(context, this);
    }

    @Override
    public void stop() {
        tester.cancel();
    }

    @Override
    public void onFinalSpeed(double speed, String strSpeed) {
        listener.onFinish(speed, strSpeed);
    }

    @Override
    public void onRoundResult(int oldRound, int newRound, double speedVal, String speedValRender) {
        listener.onRoundResult(oldRound, newRound, speedVal, speedValRender);
    }

    @Override
    public void onError(String message) {
        // The message is dropped, since the listener's onError takes no argument.
        listener.onError();
    }

    @Override
    public void onServerChosen(String server) {
        listener.onServerChosen(server);
    }
}
