/*
 * Shows a MessageItem in an AlertDialog. builder sets the title and a Close button, and adds Open
 * when the message has a URL. show adds the content as plain text. pause dismisses the dialog if
 * it is showing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fastvpn.proxychanger.surfvpn.R;

/** Shows a plain-text message in a dialog; a message with a page gets a button that opens it. */
public class PlainMessageView {
    private final Activity activity;
    private final MessageItem message;
    private AlertDialog dialog;

    public PlainMessageView(Activity activity, MessageItem message) {
        this.activity = activity;
        this.message = message;
    }

    public void show() {
        dialog = builder(activity, message, false).setMessage(message.getContent()).show();
    }

    /** The message's dialog with its buttons; a click on Open is told as a dialog or video click. */
    static AlertDialog.Builder builder(final Activity activity, final MessageItem message, final boolean rich) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(message.getTitle())
                .setNegativeButton(R.string.msc_view_close, null);
        // An empty URL means there is no page, so only Close is offered.
        if (!message.getUrl().isEmpty()) {
            builder.setPositiveButton(R.string.msc_view_open, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    NotificationListener listener = MessageProcessor.get(activity).getListener();
                    // rich selects the callback: true reports onVideoClick and false reports
                    // onDialogClick, both with the title. With no listener, the detail screen
                    // still opens.
                    if (listener != null && rich) {
                        listener.onVideoClick(message.getTitle());
                    } else if (listener != null) {
                        listener.onDialogClick(message.getTitle());
                    }
                    activity.startActivity(MessageProcessor.getDetailIntent(activity, message));
                }
            });
        }
        return builder;
    }

    public void pause() {
        // The isShowing check skips a dialog that a button has already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
