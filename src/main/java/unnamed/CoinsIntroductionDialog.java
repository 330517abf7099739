/*
 * Passes InfoDialog a title as a resource id and a message already resolved to text from the
 * activity.
 */
package unnamed;

import android.app.Activity;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * Introduces the coins: what they are earned with and what they pay for.
 */
public class CoinsIntroductionDialog extends InfoDialog {

    public CoinsIntroductionDialog(Activity activity) {
        super(activity, R.string.text_coins_introduction_title, activity.getString(R.string.text_coins_introduction_message));
    }
}
