/*
 * Contract for a speed test that first finds a server and then measures download speed. Rounds,
 * the final speed, errors and the chosen server are reported through SpeedTestListener.
 */
package unnamed;

import android.content.Context;

public interface SpeedTester {

    interface SpeedTestListener {
        void onFinalSpeed(double speed, String strSpeed);
        void onRoundResult(int oldRound, int newRound, double speedVal, String speedValRender);
        void onError(String message);
        void onServerChosen(String server);
    }
    
    void startDownload(final Context context, final SpeedTestListener listener);
    void cancel();
    void findServer(final Context context, final SpeedTestListener listener);
}
