package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * Tells the user how many coins were just credited.
 */
public class CoinsRewardDialog extends AlertDialog {

    public CoinsRewardDialog(Activity activity, int coins) {
        super(activity);
        setTitle(R.string.text_coins_reward_title);
        setMessage(activity.getString(R.string.text_coins_reward_message, coins));
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
