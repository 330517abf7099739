/*
 * Inflates one action row and, on bind, fills it from an ExitAction and wires up its button.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * The row of one ExitAction. Its button runs the action and closes the exit screen, so the user
 * goes on in the app instead of leaving it.
 */
public class ExitActionView extends LinearLayout {
    private final TextView messageView;
    private final Button button;

    public ExitActionView(Context context) {
        super(context);
        // Passing this as the root attaches the inflated views to this layout, which is why
        // findViewById works right after.
        inflate(context, R.layout.exa_view_action, this);
        messageView = findViewById(R.id.exa_text_action_message);
        button = findViewById(R.id.exa_btn_action);
    }

    public void bind(final Activity activity, final ExitAction action) {
        messageView.setText(action.message);
        button.setText(action.buttonText);
        if (action.color != 0) {
            ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(action.color));
        }
        // Each bind replaces the previous listener, so a reused view runs only its latest action.
        button.setOnClickListener(v -> {
            if (action.onClick != null) {
                action.onClick.run();
            }
            // Finish comes after the action, so the action runs while the activity is still live.
            activity.finish();
        });
    }
}
