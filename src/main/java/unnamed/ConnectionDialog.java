/*
 * Inflates its layout in createView() and wires two buttons. The settings button closes the dialog
 * and then opens the Wi-Fi settings through AppUtils. The close button only dismisses the dialog.
 * Unlike the BaseDialog default, this dialog can be cancelled.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.fastvpn.proxychanger.surfvpn.R;

import app.utils.AppUtils;

/**
 * Tells that there is no network, with a way to the Wi-Fi settings.
 */
public class ConnectionDialog extends BaseDialog {

    public ConnectionDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(getDialogContext()).inflate(R.layout.dialog_connection, null);
        view.findViewById(R.id.btn_connection_settings).setOnClickListener(v -> {
            // Dismissed first so that the dialog is already closed when the user returns from the
            // settings.
            dismissDialog();
            AppUtils.openWifiSettings(getDialogContext());
        });
        view.findViewById(R.id.btn_connection_close).setOnClickListener(v -> dismissDialog());
        return view;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }
}
