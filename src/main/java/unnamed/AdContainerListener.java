/*
 * A one-method callback: the implementer puts its ad view into the container it is handed.
 */
package unnamed;

import android.view.ViewGroup;

/** Loads an ad into the container that the message center hands over. */
public interface AdContainerListener {
    void onLoadAd(ViewGroup container);
}
