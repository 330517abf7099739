/*
 * Callbacks through which IpInfoPresenter drives its screen, in call order.
 */
package unnamed;

/**
 * The screen of an IP lookup (IpInfoPresenter).
 */
public interface IpInfoView {
    void onLoadingStarted();

    void clearMapAction();

    void onIpInfoError(Throwable t);

    void onIpInfoLoaded(IpInfo ip);
}
