/*
 * Shows a single message in the coins notice layout, and its only button dismisses the dialog.
 * isCancelable returns true, so BaseDialog treats this dialog as cancelable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * A dialog of the coins screens that tells the user one thing and closes with its button.
 */
public class NoticeDialog extends BaseDialog {
    private final CharSequence message;

    public NoticeDialog(Context context, CharSequence message) {
        super(context);
        this.message = message;
    }

    @Override
    protected View createView() {
        View view = View.inflate(getDialogContext(), R.layout.dialog_coins_notice, null);
        ((TextView) view.findViewById(R.id.tv_notice_message)).setText(message);
        // dismissDialog comes from BaseDialog. The OK button only closes the dialog and reports
        // nothing to any caller.
        view.findViewById(R.id.btn_notice_ok).setOnClickListener(v -> dismissDialog());
        return view;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }
}
