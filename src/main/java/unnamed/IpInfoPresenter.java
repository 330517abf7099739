/*
 * Mediates between the IP lookup request and one attached IpInfoView. A caller attaches a view,
 * calls loadIpInfo, and detaches when the screen goes away. The view is told in order: loading
 * started, map cleared, then either the parsed IpInfo or an error. Every callback checks the view
 * again, because it may have been detached while the request was running.
 */
package unnamed;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Looks an IP address up at the IP lookup service (the setting standin.url, path /ip-info, then
 * the address; none for the caller's own) and tells the attached view.
 */
public class IpInfoPresenter {
    private IpInfoView view;

    public static IpInfoPresenter create(Context context) {
        return new IpInfoPresenter();
    }

    public IpInfoPresenter attachView(IpInfoView view) {
        this.view = view;
        return this;
    }

    public void detachView() {
        view = null;
    }

    /**
     * An empty address looks up the caller's own.
     */
    public void loadIpInfo(String ip) {
        // Without a view nothing can be reported, so no request is made.
        if (view == null) {
            return;
        }
        view.onLoadingStarted();
        view.clearMapAction();
        String url = System.getProperty("standin.url", "") + "/ip-info" + (ip.isEmpty() ? "" : "/" + ip);
        AnalyticsInitializer.get(url).build().getAsString(new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                // The response can arrive after detachView, so the result is dropped then.
                if (view == null) {
                    return;
                }
                try {
                    view.onIpInfoLoaded(new Gson().fromJson(response, IpInfo.class));
                } catch (JsonParseException e) {
                    view.onIpInfoError(e);
                }
            }

            @Override
            public void onError(ANError error) {
                if (view != null) {
                    view.onIpInfoError(error);
                }
            }
        });
    }
}
