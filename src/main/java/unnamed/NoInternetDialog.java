/*
 * Configures an InfoDialog with a fixed title resource and a description string. The description
 * is read from the activity's resources at construction time.
 */
package unnamed;

import android.app.Activity;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * The prompt shown when a job needs the network and the device is offline.
 */
public class NoInternetDialog extends InfoDialog {

    public NoInternetDialog(Activity activity) {
        super(activity, R.string.text_no_internet_title, activity.getString(R.string.tip_no_network_desc));
    }
}
