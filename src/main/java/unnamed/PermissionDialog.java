/*
 * Wraps an AlertDialog.Builder that is made non-cancelable at construction. Chained setters
 * configure the builder, show() builds and shows a dialog, and dismiss() closes the last dialog
 * shown.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The rationale and go-to-settings dialogs of PermissionUtils: a title, a message and two
 * buttons; it is closed only by them.
 */
public class PermissionDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public PermissionDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity).setCancelable(false);
    }

    public PermissionDialog setTitle(int title) {
        builder.setTitle(title);
        return this;
    }

    public PermissionDialog setMessage(int message) {
        builder.setMessage(message);
        return this;
    }

    public PermissionDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public PermissionDialog setNegativeButton(int text, final NegativeListener listener) {
        // A click calls the given listener with no arguments, and the AlertDialog closes itself
        // after any button click.
        builder.setNegativeButton(text, (dialog, which) -> listener.onClick());
        return this;
    }

    public PermissionDialog setPositiveButton(int text, final PositiveListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick());
        return this;
    }

    public void show() {
        // A new AlertDialog is created on every call. Calling show twice leaves the first dialog
        // open, and dismiss then reaches only the second.
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface NegativeListener {
        void onClick();
    }

    public interface PositiveListener {
        void onClick();
    }
}
