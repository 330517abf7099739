/*
 * Passes the text of the time-mismatch string resource to NoticeDialog, read from the given
 * context at construction.
 */
package unnamed;

import android.content.Context;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * Shown instead of the check-in when the device's date differs from the server's.
 */
public class TimeMismatchDialog extends NoticeDialog {

    public TimeMismatchDialog(Context context) {
        super(context, context.getText(R.string.text_time_mismatch));
    }
}
