/*
 * A title-less Dialog whose content is a RateView built from the rate layout. Callers configure it
 * through getRateView and show it with a chosen cancelable flag. RateView wires the positive,
 * negative and close controls to a RateViewListener, which starts out as a no-op instance.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.valvinex.support.ui.rate.R;

import app.utils.AppUtils;

/**
 * The rate prompt: a dialog holding a RateView.
 */
public class RateDialog extends Dialog {
    private final RateView rateView;

    public RateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateView = new RateView(LayoutInflater.from(context).inflate(R.layout.asr_dialog_rate, null));
        // The layout is inflated with a null parent and becomes the dialog's whole content.
        setContentView(rateView.root);
    }

    public RateView getRateView() {
        return rateView;
    }

    public void show(boolean cancelable) {
        setCancelable(cancelable);
        show();
    }

    /**
     * The prompt's text, a positive and a negative button and a close mark, which also counts as
     * negative. In function 1 the positive button opens the app's page in the store.
     */
    public static class RateView {
        public static final int FUNCTION_STORE = 1;
        private final View root;
        private final TextView tvDesc;
        private final View negativeButton;
        private RateViewListener listener = new RateViewListener();
        /**
         * Defaults to 0, so the positive button only reports to the listener until
         * setFunction(FUNCTION_STORE) is called.
         */
        private int function;

        RateView(View root) {
            this.root = root;
            tvDesc = root.findViewById(R.id.asr_tv_desc);
            negativeButton = root.findViewById(R.id.asr_btn_negative);
            root.findViewById(R.id.asr_btn_positive).setOnClickListener(v -> {
                // The store page for this app's package name opens before the listener is told of
                // the click.
                if (function == FUNCTION_STORE) {
                    AppUtils.openMarket(v.getContext(), v.getContext().getPackageName());
                }
                listener.onPositiveClick();
            });
            negativeButton.setOnClickListener(v -> listener.onNegativeClick());
            root.findViewById(R.id.asr_iv_close).setOnClickListener(v -> listener.onNegativeClick());
        }

        public void setFunction(int function) {
            this.function = function;
        }

        public TextView getTvDesc() {
            return tvDesc;
        }

        /**
         * GONE removes the button from the layout instead of just hiding it. The close mark stays
         * and still reports a negative click.
         */
        public void setHideNegativeButton(boolean hide) {
            negativeButton.setVisibility(hide ? View.GONE : View.VISIBLE);
        }

        public void setRateViewListener(RateViewListener listener) {
            this.listener = listener;
        }
    }
}
