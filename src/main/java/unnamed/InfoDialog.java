/*
 * Builds a plain dialog with a string-resource title, a given message and a single OK button.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A home-screen dialog of a title, a message and an OK button that closes it.
 */
class InfoDialog extends AlertDialog {

    InfoDialog(Activity activity, int title, CharSequence message) {
        super(activity);
        setTitle(title);
        setMessage(message);
        // A null listener is enough, because an AlertDialog button dismisses the dialog after its
        // click by default.
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
