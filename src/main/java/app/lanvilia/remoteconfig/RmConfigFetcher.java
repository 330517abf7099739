/*
 * Contract of a config fetch: fetch reports to the listener, and cancel stops the request.
 */
package app.lanvilia.remoteconfig;

/**
 * Fetches the app's config for a request and reports to the listener.
 */
public interface RmConfigFetcher {
    void fetch(RmConfigRequest request, RmConfigListener listener);

    void cancel();
}
