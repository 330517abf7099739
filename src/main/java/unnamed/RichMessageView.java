package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * Shows a message's HTML content (text, pictures, video) in a web view inside a dialog; a message
 * with a page gets a button that opens it.
 */
public class RichMessageView {
    private final Activity activity;
    private final MessageItem message;
    private WebView webView;

    public RichMessageView(Activity activity, MessageItem message) {
        this.activity = activity;
        this.message = message;
    }

    public void show() {
        webView = new WebView(activity);
        webView.loadDataWithBaseURL(null, message.getContent(), "text/html", "UTF-8", null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(message.getTitle())
                .setView(webView)
                .setNegativeButton(R.string.msc_view_close, null);
        if (!message.getUrl().isEmpty()) {
            builder.setPositiveButton(R.string.msc_view_open, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    NotificationListener listener = MessageProcessor.get(activity).getListener();
                    if (listener != null) {
                        listener.onVideoClick(message.getTitle());
                    }
                    activity.startActivity(MessageProcessor.getDetailIntent(activity, message));
                }
            });
        }
        builder.show();
    }

    /** Stops the media playing in the content. */
    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
    }
}
