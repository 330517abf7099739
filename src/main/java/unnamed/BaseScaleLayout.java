/*
 * Computes scale once, in the constructor, as the screen width in pixels divided by 720.
 * layoutWidth and layoutHeight are updated after every measure pass for subclasses to read.
 * Example: a 1080 px wide screen gives a scale of 1.5, and a 540 px one gives 0.75.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout drawn at a scale of its screen against a 720 px wide design (scale), which knows its
 * own measured size (layoutWidth, layoutHeight).
 */
public class BaseScaleLayout extends FrameLayout {
    protected float scale;
    protected int layoutWidth;
    protected int layoutHeight;

    public BaseScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scale = context.getResources().getDisplayMetrics().widthPixels / 720f;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutWidth = getMeasuredWidth();
        layoutHeight = getMeasuredHeight();
    }
}
