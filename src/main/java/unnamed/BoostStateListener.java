package unnamed;

/**
 * Told by a booster page's fragment when the page (first, second or speed test) has ended.
 */
public interface BoostStateListener {
    void showFirstPage();

    void showSecondPage();

    void showIdle();
}
