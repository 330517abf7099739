/*
 * Shows one stored message's page in a web view, picked by the id in the launching intent.
 * onCreate first reads the notification flag and reports notification opens to the listener, then
 * looks up the views, then loads the message. Loading marks the message read, configures the web
 * view, loads its URL and registers a connectivity receiver. A failed page load swaps the web view
 * for the empty view, and the receiver reloads the URL once a network is available again. Pressing
 * back after a notification open goes to the message center instead of the previous screen, and
 * onDestroy unregisters the receiver and tears down the web view.
 */
package valvinex.message;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.MessageItem;
import unnamed.NotificationListener;
import unnamed.MessageProcessor;
import unnamed.MessageStore;
import unnamed.BaseActivity;

public class MessageDetailActivity extends BaseActivity {
    /**
     * Used only as the log tag in the web view client's error callbacks.
     */
    private final String TAG = "MessageDetailActivity";
    private WebView webView;
    private ProgressBar progressBar;
    private View emptyView;
    /**
     * Set from the "from_noti" extra; it decides where back navigation goes and whether open
     * events are reported.
     */
    private boolean fromNotification = false;
    /**
     * Set in loadMessage and read again by loadMessageUrl on every reload, so reloads always use
     * this message's URL.
     */
    private MessageItem message;
    /**
     * Stays null unless loadMessage reaches registration, which happens only for a message with a
     * URL; unregisterNetworkReceiver checks for that.
     */
    private ConnectivityReceiver networkReceiver;

    /**
     * Must run before loadMessage, since showError, the web view client and the load all use these
     * views.
     */
    private void initViews() {
        webView = findViewById(R.id.msc_detail_wv_content);
        progressBar = findViewById(R.id.msc_detail_pb_loading);
        emptyView = findViewById(R.id.msc_detail_layout_empty);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent, fromNotification stays false and no open events are sent.
        if (intent == null) return;
        fromNotification = intent.getBooleanExtra("from_noti", false);
        // Notify listener the message that is opened is from notification and it's first time opened
        NotificationListener listener = MessageProcessor.get(this).getListener();
        // Notification opens log two events; the second only on the install's first such open.
        if (fromNotification && listener != null) {
            listener.onNotificationOpened("MSC_NOTI_OPENED");
            // takeFirstOpen is called only for notification opens while a listener is set.
            if (MessageProcessor.get(this).takeFirstOpen()) listener.onFirstOpened("MSC_FIRST_OPENED");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.msc_activity_message_detail;
    }

    @Override
    public String getScreenTitle() {
        // getStringExtra gives null when the launching intent carries no msc_title.
        return getIntent().getStringExtra("msc_title");
    }

    /**
     * Load message in webview
     */
    private void loadMessage() {
        // A missing msc_id falls back to 0, which is looked up like any other id.
        int messageId = getIntent().getIntExtra("msc_id", 0);
        MessageStore messageProvider = MessageStore.getInstance();
        message = messageProvider.getMessage(messageId);
        // A null or empty URL shows the error text and skips marking as read, web view setup and
        // the network receiver.
        if (TextUtils.isEmpty(message.getUrl())) {
            // Message is empty
            showError();
            return;
        }
        // Mark message is read
        message.setRead(true);
        // Saved before the page loads, so the message counts as read even if the load later fails.
        messageProvider.save(message);

        configureWebView();
        loadMessageUrl();
        // Registered only on this path, so a message without a URL never listens for connectivity
        // changes.
        registerNetworkReceiver();
    }

    /**
     * Configure to display message webview
     */
    private void configureWebView() {
        final int FIX_PRECISION = 63;
        final int BASE_FONT_SIZE = 200;
        // setInitialScale takes a percentage, so the page starts at 63% zoom.
        webView.setInitialScale(FIX_PRECISION);
        WebSettings webSettings = webView.getSettings();

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // load online by default

        webSettings.setNeedInitialFocus(false);
        // Text zoom is a percentage scaled by the system font scale: a fontScale of 1.0 gives 200,
        // and 1.5 gives 300.
        webSettings.setTextZoom((int) (getResources().getConfiguration().fontScale * BASE_FONT_SIZE));// font size

        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // setMixedContentMode exists only from Lollipop; older releases keep their default
        // behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Show loading indicator
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // Hide the page header and footer
                String js = "javascript:(function() { "
                        + "document.getElementById('footer').style.display='none'; "
                        + "document.getElementById('header').style.display='none';"
                        + "})()";
                // If the page has no 'footer' element, the script stops before hiding 'header'.
                // The same script runs before and after the view is made visible; after a failed
                // load the empty view stays in front.
                view.loadUrl(js);
                if (emptyView.getVisibility() != View.VISIBLE) view.setVisibility(View.VISIBLE);
                view.loadUrl(js);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Tagged [2] to tell it apart in the log from the request-based overload, which is
                // tagged [1].
                Log.i(TAG, "onReceivedError: [2]");
                handleLoadError(view);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.i(TAG, "onReceivedError: [1] " + error.getErrorCode() + ", " + error.getDescription());
                // A failed image or other sub-resource leaves the page shown.
                if (request.isForMainFrame()) handleLoadError(view);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Only logs the primary error; the outcome is left to the default WebViewClient
                // handling.
                Log.i(TAG, "onReceivedSslError: " + error.getPrimaryError());
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // http and https links open in another app through ACTION_VIEW and are not loaded
                // here, so the message page stays in place; any other scheme gets the default
                // handling.
                if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                    // NEW_TASK lets the viewer start in its own task.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Sends the request-based callback through the String version so both share the
                // same scheme check.
                return shouldOverrideUrlLoading(webView, request.getUrl().toString());
            }
        });
    }

    /**
     * Clears the page to about:blank before hiding it, then shows the empty view in its place; any
     * exception here closes the activity.
     */
    private void handleLoadError(WebView view) {
        try {
            view.loadUrl("about:blank");
            view.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Used only when the message has no URL; unlike handleLoadError it sets the error text and
     * does not touch the web view's visibility.
     */
    private void showError() {
        emptyView.setVisibility(View.VISIBLE);
        TextView errorText = findViewById(R.id.msc_detail_tv_error);
        errorText.setText(getString(R.string.msc_detail_error_message));
    }

    /**
     * A network that is still connecting counts as available; any exception, including a missing
     * service, reads as offline.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the URL from the stored message each time, so a reconnect reloads the same page; an
     * exception here finishes the activity.
     */
    private void loadMessageUrl() {
        try {
            webView.loadUrl(message.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void registerNetworkReceiver() {
        try {
            networkReceiver = new ConnectivityReceiver();
            // CONNECTIVITY_ACTION arrives on every connectivity change; onReceive then acts only
            // when a network is available.
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterNetworkReceiver() {
        try {
            // A receiver that was never registered is skipped, and other unregister failures are
            // only logged.
            if (networkReceiver != null)
                unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyWebView() {
        try {
            if (webView == null) return;
            // Child views and the link to the parent are removed before destroy is called.
            webView.removeAllViews();
            ((ViewManager) webView.getParent()).removeView(webView);
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Online, this hides the empty view and reloads the stored URL, and onPageFinished makes the
     * web view visible again; offline, the empty view stays shown.
     */
    public void refreshNetworkState() {
        if (isNetworkAvailable()) {
            emptyView.setVisibility(View.GONE);
            loadMessageUrl();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    ////////// Activity Life Cycle //////////
    @Override
    public void onBackPressed() {
        // Notify listener that message is closed
        NotificationListener listener = MessageProcessor.get(this).getListener();
        // Check to redirect to message center or close message detail
        if (fromNotification) {
            // The listener hears true for a back press after a notification open and false
            // otherwise.
            if (listener != null)
                listener.onMessageClosed(true);
            // Go to message center
            Intent intent = new Intent(this, MessageCenterActivity.class);
            intent.putExtra("from_noti", true);
            // CLEAR_TOP removes any activities above an existing message center in the task, so
            // back lands on the message center.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Close message detail
            finish();
        } else {
            if (listener != null)
                listener.onMessageClosed(false);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the notification flag is read and the views are found before
        // loadMessage uses them.
        super.onCreate(savedInstanceState);
        // Check extras
        readIntentExtras();
        // Init Views
        initViews();
        // Load message
        loadMessage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each step catches and logs its own errors, so a failure in the first does not stop the
        // web view teardown.
        unregisterNetworkReceiver();
        destroyWebView();
    }

    @Override
    public void onResume() {
        // This also runs right after onCreate, so the first display reloads straight after
        // loadUrl.
        super.onResume();
        // Reload the page, or close when there is no web view
        if (webView != null)
            webView.reload();
        else
            super.finish();
    }

    ////////// Inner Classes //////////
    final class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a change to an available network triggers a reload; losing the network leaves
            // the current view as it is.
            if (isNetworkAvailable()) {
                refreshNetworkState();
            }
        }
    }
}
