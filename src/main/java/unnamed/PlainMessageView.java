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
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(message.getTitle())
                .setMessage(message.getContent())
                .setNegativeButton(R.string.msc_view_close, null);
        if (!message.getUrl().isEmpty()) {
            builder.setPositiveButton(R.string.msc_view_open, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    NotificationListener listener = MessageProcessor.get(activity).getListener();
                    if (listener != null) {
                        listener.onDialogClick(message.getTitle());
                    }
                    activity.startActivity(MessageProcessor.getDetailIntent(activity, message));
                }
            });
        }
        dialog = builder.show();
    }

    public void pause() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
