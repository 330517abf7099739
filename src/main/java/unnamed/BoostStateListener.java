package unnamed;

/**
 * Told by a booster page's fragment when the page (first, second or speed test) has ended.
 */
public interface BoostStateListener {
    void onFirstPageEnd();

    void onSecondPageEnd();

    void onSpeedTestEnd();
}
