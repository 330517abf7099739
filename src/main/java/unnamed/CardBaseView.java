/*
 * Adds no behavior to MaterialCardView and offers only the constructor that takes a default style
 * attribute.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

/**
 * Card base of the native ad view: a material card whose padding, radius, stroke and background the
 * ad template sets.
 */
public class CardBaseView extends MaterialCardView {

    public CardBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
