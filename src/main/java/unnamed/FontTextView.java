/*
 * Sets the app font once, in every constructor, so a later FontManager.setEnabled change leaves
 * existing views as they are.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's font: FontManager's typeface for the view's style, while fonts are
 * enabled.
 */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        FontManager fonts = FontManager.getInstance();
        // Before FontManager.init there is no manager, and the view keeps its font.
        if (fonts == null) {
            return;
        }
        Typeface current = getTypeface();
        // getStyle is 0 to 3, matching the array's order: a bold view reads index 1, the bold
        // sans-serif.
        Typeface font = fonts.getTypefaces()[current == null ? Typeface.NORMAL : current.getStyle()];
        if (font != null) {
            setTypeface(font);
        }
    }
}
