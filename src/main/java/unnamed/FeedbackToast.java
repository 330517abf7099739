/*
 * Builds a toast whose view is a padded TextView with white text on a type colour. make returns it
 * without showing it, so the caller calls show.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * The feedback form's toasts: the message in white on a colour that tells its type (progress,
 * success, error).
 */
public final class FeedbackToast {
    public static final int TYPE_PROGRESS = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_ERROR = 2;

    /**
     * Indexed by the TYPE constants, so type must be 0, 1 or 2; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] COLORS = {R.color.feedback_toast_progress, R.color.feedback_toast_success,
            R.color.feedback_toast_error};

    private FeedbackToast() {
    }

    public static Toast make(Context context, String message, int duration, int type) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(ContextCompat.getColor(context, COLORS[type]));
        // One dimension pads all four sides alike.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.feedback_toast_padding);
        text.setPadding(padding, padding, padding, padding);
        Toast toast = new Toast(context);
        toast.setView(text);
        // duration takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        toast.setDuration(duration);
        return toast;
    }
}
