/*
 * Spinner view drawing one arc in the connecting color; the arc's start angle turns a full circle
 * each second while its length grows and shrinks. Two ValueAnimators supply the angles, and onDraw
 * reads both on every frame and invalidates while either runs. A delayed task restarts both each
 * cycle while the view is shown. When the view is not shown, the rotation animator is dropped so
 * that the next draw starts everything again.
 */
package app.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fastvpn.proxychanger.surfvpn.R;

import unnamed.ResourceColorUtil;

public class PointToLineRotate extends View {

    private Paint paint;
    private float initialSweep = (float) Math.PI;
    private float startAngle = 0;
    private float sweepAngle = 0;
    private ValueAnimator rotationAnimator;
    private ValueAnimator sweepAnimator;
    /**
     * Stroke width in pixels; onDraw insets the arc bounds by half of it.
     */
    private int strokeWidth = 20;
    private float progress = 0;


    public PointToLineRotate(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ResourceColorUtil.getColor(context, R.color.color_connecting));
    }

    /**
     * Creating an animator also starts it, so the first call starts both and later calls restart
     * the existing ones. Each call posts one restart task, timed to the rotation duration of 1000
     * ms.
     */
    private void startAnimations() {
        if(rotationAnimator == null) {
            rotationAnimator = createRotationAnimator(0, 360);
        } else {
            rotationAnimator.start();
        }

        if(sweepAnimator == null) {
            // Sweep lengths in degrees, rising from 30 to 120 and back to 30 over the same second
            // as one rotation.
            sweepAnimator = createSweepAnimator(30, 60, 120, 90, 60, 30);
        } else {
            sweepAnimator.start();

        }

        //Restart animations when rotation is complete, while the view is shown; once it is not,
        //they stop, and its next draw starts them again
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null rotation animator both ends the cycle and tells onDraw to call
                // startAnimations again. The sweep animator is kept and restarted then.
                if (!isShown()) {
                    rotationAnimator = null;
                    return;
                }
                startAnimations();
                invalidate();
            }
        }, rotationAnimator.getDuration());
    }

    private ValueAnimator createSweepAnimator(float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.start();

        return animator;
    }

    private ValueAnimator createRotationAnimator(float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.start();
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rect = new RectF();
        // Insetting by half the stroke keeps the stroke inside the view: with width 20 on a 200 by
        // 200 view, the arc bounds are 10, 10, 190, 190.
        rect.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);

        // The animations start lazily on the first draw, and on the first one after the view was
        // hidden. Both animators must exist before getAnimatedValue is read below.
        if(rotationAnimator == null) {
            startAnimations();
        }

        // The sweep is negated so the arc runs counterclockwise from the start angle; e.g. start
        // 90 with a sweep value of 60 draws from 90 back to 30 degrees.
        sweepAngle = -(float)sweepAnimator.getAnimatedValue();
        startAngle = (float)rotationAnimator.getAnimatedValue();

        canvas.drawArc(rect, startAngle, sweepAngle, false, paint);
        // Asking for another draw only while an animator runs makes onDraw the frame loop. Once
        // both end, drawing stops until the restart task invalidates.
        if(sweepAnimator.isRunning()
                || rotationAnimator.isRunning()) {
            invalidate();
        }


    }
}
