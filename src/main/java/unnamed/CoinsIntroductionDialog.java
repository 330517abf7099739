package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * Introduces the coins: what they are earned with and what they pay for.
 */
public class CoinsIntroductionDialog extends AlertDialog {

    public CoinsIntroductionDialog(Activity activity) {
        super(activity);
        setTitle(R.string.text_coins_introduction_title);
        setMessage(activity.getString(R.string.text_coins_introduction_message));
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
