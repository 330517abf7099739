/*
 * Builds the whole dialog in the constructor from string resources. The positive button passes the
 * activity's own package name to AppUtils.openMarket. The negative button has no listener, so it
 * only dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.utils.AppUtils;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * Tells of a newer release; Update opens the app's store page.
 */
public class UpdateDialog extends AlertDialog {

    public UpdateDialog(final Activity activity) {
        super(activity);
        setTitle(R.string.text_update_title);
        setMessage(activity.getString(R.string.text_update_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.consent_update),
                (dialog, which) -> AppUtils.openMarket(activity, activity.getPackageName()));
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.text_later), (DialogInterface.OnClickListener) null);
    }
}
