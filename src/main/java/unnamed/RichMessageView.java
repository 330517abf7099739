/*
 * Wraps a message's HTML in a WebView and hands it to PlainMessageView's dialog builder. pause is
 * meant for the host's onPause and does nothing before show.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Shows a message's HTML content (text, pictures, video) in a web view inside a dialog; a message
 * with a page gets a button that opens it.
 */
public class RichMessageView {
    private final Activity activity;
    private final MessageItem message;
    /**
     * Created anew by every show, so pause reaches only the latest view.
     */
    private WebView webView;

    public RichMessageView(Activity activity, MessageItem message) {
        this.activity = activity;
        this.message = message;
    }

    public void show() {
        webView = new WebView(activity);
        // A null base URL makes the page load as about:blank, so relative links and pictures in
        // the HTML have no server path to resolve against.
        webView.loadDataWithBaseURL(null, message.getContent(), "text/html", "UTF-8", null);
        PlainMessageView.builder(activity, message, true).setView(webView).show();
    }

    /** Stops the media playing in the content. */
    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
    }
}
