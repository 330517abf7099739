/*
 * Holds only the listener interface. The private constructor keeps it from being instantiated, so
 * pages implement SpeedEventListener directly.
 */
package unnamed;

/**
 * What a speed test run tells the page that shows it.
 */
public final class SpeedTestEvents {
    private SpeedTestEvents() {
    }

    public interface SpeedEventListener {
        void onServerChosen(String server);

        /**
         * The measured speed in Mbit/s, and the same as text.
         */
        void onFinish(double speed, String speedText);

        void onRoundResult(int currentLevel, int nextLevel, double speedVal, String speedValRender);

        void onError();
    }
}
