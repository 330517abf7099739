/*
 * Formats the coin count into a string resource and hands the finished text to NoticeDialog.
 */
package unnamed;

import android.content.Context;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * Tells the user how many coins they just earned.
 */
public class CoinsReceivedDialog extends NoticeDialog {

    public CoinsReceivedDialog(Context context, int coins) {
        super(context, context.getString(R.string.text_coins_received, coins));
    }
}
