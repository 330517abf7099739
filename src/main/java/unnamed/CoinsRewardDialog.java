/*
 * The title is passed as a resource id, while the message is formatted with the coin count before
 * InfoDialog receives it.
 */
package unnamed;

import android.app.Activity;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * Tells the user how many coins were just credited.
 */
public class CoinsRewardDialog extends InfoDialog {

    public CoinsRewardDialog(Activity activity, int coins) {
        super(activity, R.string.text_coins_reward_title, activity.getString(R.string.text_coins_reward_message, coins));
    }
}
