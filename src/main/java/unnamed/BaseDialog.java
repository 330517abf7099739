/*
 * Wraps a platform Dialog that is built lazily and then reused. The first showDialog() creates it
 * from the subclass hooks, and later calls show the same instance again, so isFullScreen(),
 * isCancelable() and the content view are read only once. Before the first show, isShowingDialog()
 * returns false and dismissDialog() does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * A dialog whose subclass supplies its view (onCreateView(), or createView()). The dialog is made
 * on the first show; it is full screen when isFullScreen() says so, and can be cancelled only
 * when isCancelable() says so. onDismiss() follows every dismissal.
 */
public abstract class BaseDialog {
    private final Context context;
    private Dialog dialog;

    public BaseDialog(Context context) {
        this.context = context;
    }

    public Context getDialogContext() {
        return context;
    }

    /**
     * Subclasses override either this method or createView(). If they override neither, the dialog
     * gets a null content view.
     */
    protected View onCreateView() {
        return createView();
    }

    protected View createView() {
        return null;
    }

    protected boolean isCancelable() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    public void onDismiss() {
    }

    public void showDialog() {
        if (dialog == null) {
            // The full-screen choice picks a translucent full-screen theme, and otherwise a plain
            // dialog theme without an action bar.
            dialog = new Dialog(context, isFullScreen()
                    ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                    : android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
            dialog.setContentView(onCreateView());
            // Clears the theme's window background so that only the subclass's own layout is
            // drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(isCancelable());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Runs on every dismissal, whether it comes from dismissDialog() or, for
                    // cancelable dialogs, from a cancel.
                    BaseDialog.this.onDismiss();
                }
            });
        }
        dialog.show();
    }

    public void show() {
        showDialog();
    }

    public boolean isShowingDialog() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
