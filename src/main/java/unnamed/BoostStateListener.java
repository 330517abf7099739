package unnamed;

/**
 * Commands a page view receives when its hosting fragment refreshes.
 */
public interface BoostStateListener {
    void stop();

    void showSecondPage();

    void showIdle();
}
