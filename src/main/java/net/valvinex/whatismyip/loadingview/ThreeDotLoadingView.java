/*
 * Animates by rescheduling one Runnable on the view's handler. Attaching starts it, each run moves
 * the lit dot on and redraws, and detaching removes it.
 */
package net.valvinex.whatismyip.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots that light up in turn while a value loads.
 */
public class ThreeDotLoadingView extends View {
    private static final long STEP_MILLIS = 300;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The index of the bright dot, cycling 0, 1, 2.
     */
    private int lit;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            lit = (lit + 1) % 3;
            invalidate();
            postDelayed(this, STEP_MILLIS);
        }
    };

    public ThreeDotLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E3A8A);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(step, STEP_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback ends the loop, which would otherwise keep reposting itself.
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot gets a sixth of the width or half the height, whichever is smaller, times 0.6.
        // For example, a 120×40 view gives min(20, 20)×0.6 = 12.
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f) * 0.6f;
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == lit ? 255 : 80);
            // Centres fall at 1/6, 3/6 and 5/6 of the width, which is 20, 60 and 100 in a 120-wide
            // view.
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, radius, paint);
        }
    }
}
