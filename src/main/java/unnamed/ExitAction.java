/*
 * Holds one exit-screen action, filled by chained setters and read by ExitActionView through its
 * package-private fields.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * One row of the exit screen: a message and a button that runs the action, such as the check-in
 * perk that opens the coins screen.
 */
public class ExitAction {
    private final Context context;
    String message;
    String buttonText;
    /**
     * May stay null; the button then only closes the screen.
     */
    Runnable onClick;
    int color;

    public ExitAction(Context context) {
        this.context = context;
    }

    public ExitAction setMessage(String message) {
        this.message = message;
        return this;
    }

    public ExitAction setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public ExitAction setOnClick(Runnable onClick) {
        this.onClick = onClick;
        return this;
    }

    /**
     * The button's colour, a colour resource.
     */
    public ExitAction setColor(int colorRes) {
        // Resolved to a colour value at once; 0, the unset default, leaves the button's tint as it
        // is.
        this.color = ContextCompat.getColor(context, colorRes);
        return this;
    }
}
