package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * The prompt shown when a job needs the network and the device is offline.
 */
public class NoInternetDialog extends AlertDialog {

    public NoInternetDialog(Activity activity) {
        super(activity);
        setTitle(R.string.text_no_internet_title);
        setMessage(activity.getString(R.string.tip_no_network_desc));
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
