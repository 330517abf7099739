/*
 * Animates four filled translucent wedges sharing one apex. startWave sets their radii and alphas,
 * runs a 700 ms animator that opens them from 0 to 80 degrees, and when it ends starts an endless
 * 1000 ms ripple that moves each wedge inward by one step per cycle. Both animators use custom
 * TypeEvaluators only for their side effects: they update sweepAngle, ringRects and ringPaints and
 * invalidate canvasView, whose onDraw reads those fields.
 */
package com.norretor.wifibooster.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import unnamed.BaseScaleLayout;

/**
 * Draws four concentric wedges opening upward around a point maxRadius/2 below the centre. They
 * expand first, then ripple inward while the view is attached.
 */
public class WifiWaveView extends BaseScaleLayout {

    private Paint strokePaint;
    private View canvasView;
    /**
     * One paint per wedge; its alpha falls as the wedge's radius grows.
     */
    private Paint[] ringPaints = new Paint[4];
    private float sweepAngle = 0f;
    /**
     * Null until startWave fills them; onDraw skips null entries, so nothing shows before it.
     */
    private RectF[] ringRects = new RectF[4];
    private float circleRadius;
    private float strokeWidth;
    private float maxRadius;

    /**
     * setVisible does not invalidate, so a change shows on the next redraw of canvasView.
     */
    private boolean visible = true;
    private int colorR = 32;
    private int colorG = 146;
    private int colorB = 242;
    private ValueAnimator expandAnimator;
    private ValueAnimator rippleAnimator;

    public WifiWaveView(Context context,final AttributeSet attrs) {
        super(context, attrs);
        int ringCount = 4;
        for(int i = 0;i<ringCount;i++){
            ringPaints[i] = new Paint();
            ringPaints[i].setAntiAlias(true);
            ringPaints[i].setStyle(Paint.Style.FILL);
            // startWave overwrites these colours before any wedge has bounds to draw.
            ringPaints[i].setColor(Color.argb(32, 255, 255, 255));

        }

        // Sizes are set only when attributes are given; with attrs null all three stay 0.
        if(attrs!=null){
            circleRadius = 196*scale;
            maxRadius=160*scale;
            strokeWidth=16*scale;
        }
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        canvasView = new View(getContext()){
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                if(visible){
                    for(int i = 0;i<ringRects.length;i++){
                        if(ringRects[i]==null){
                            continue;
                        }
                        // Starting at 270 - sweep/2 centres each wedge on 270°, straight up; sweep
                        // 80 spans 230° to 310°, and useCenter true fills it to the apex. Later,
                        // larger wedges are drawn over smaller ones.
                        canvas.drawArc(ringRects[i],270 - sweepAngle/2,sweepAngle,true,ringPaints[i]);
                    }
                }
            }
        };
        addView(canvasView);
    }

    public void startWave(){
        // The ripple repeats infinitely, so once it has started this always returns here (a paused
        // animator still counts as running).
        if (expandAnimator != null && expandAnimator.isRunning()) {
            return;
        }
        if (rippleAnimator != null && rippleAnimator.isRunning()) {
            return;
        }
        sweepAngle = 0;

        // Truncated to int: maxRadius 160 gives 40 and radii 0, 40, 80, 120, so wedge 0 is empty
        // until the ripple starts.
        int itemRadiusDiff = (int) (maxRadius / ringRects.length);

        for (int k = 0; k < ringRects.length; k++) {
            int radiusDiff = k * itemRadiusDiff;
            // Alpha is 255 at radius 0 and falls linearly to 0 at maxRadius: 191, 127 and 63 for
            // radii 40, 80 and 120 of 160.
            ringPaints[k].setColor(Color.argb((int)((maxRadius - radiusDiff)*255/maxRadius),colorR,colorG,colorB));
            // Square bounds about the apex, so a wedge of radius maxRadius reaches exactly
            // maxRadius/2 above the view's centre.
            ringRects[k] = new RectF(layoutWidth / 2.0f - radiusDiff,
                    layoutHeight / 2.0f + maxRadius / 2 - radiusDiff,
                    layoutWidth / 2.0f + radiusDiff,
                    layoutHeight / 2.0f + maxRadius / 2 + radiusDiff);
        }

        expandAnimator = new ValueAnimator();
        expandAnimator.setDuration(700);
        // The object values are never read: the evaluator uses only the fraction, sets sweepAngle
        // as a side effect and returns null.
        expandAnimator.setObjectValues("");
        expandAnimator.setEvaluator(new TypeEvaluator() {
            @Override
            public Object evaluate(float value, Object startValue, Object endValue) {
                // Fraction 0..1 becomes 0..80 degrees, e.g. 0.5 gives 40.
                sweepAngle = value*80;

                canvasView.invalidate();
                return null;
            }
        });
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The ripple keeps the final 80-degree sweepAngle, since it never changes the
                // angle.
                startRipple();
            }
        });
        expandAnimator.start();
    }

    @Override
    public void onMeasure(int w, int h) {
        super.onMeasure(w, h);

        canvasView.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // resume() does nothing on an animator that is not paused, so an attach without a prior
        // detach changes nothing.
        if (expandAnimator != null) {
            expandAnimator.resume();
        }
        if (rippleAnimator != null) {
            rippleAnimator.resume();
        }
    }

    /**
     * The waves pause while the view is off the window; they go on when it is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (expandAnimator != null) {
            expandAnimator.pause();
        }
        if (rippleAnimator != null) {
            rippleAnimator.pause();
        }
    }

    public void setCircleRadius(int radius) {
        circleRadius = radius;
    }

    public void setColorB(int colorB) {
        this.colorB = colorB;
    }

    public void setColorG(int colorG) {
        this.colorG = colorG;
    }

    public void setColorR(int colorR) {
        this.colorR = colorR;
    }

    public void setVisible(boolean visible){
        this.visible = visible;
    }

    private void startRipple(){
        float step = maxRadius / ringRects.length;
        rippleAnimator = new ValueAnimator();
        rippleAnimator.setObjectValues("");
        rippleAnimator.setInterpolator(new LinearInterpolator());
        rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnimator.setDuration(1000);
        rippleAnimator.setEvaluator(new TypeEvaluator() {
            @Override
            public Object evaluate(float value, Object startValue, Object endValue) {
                // push falls from step to 0 each cycle: with step 40, fraction 0 gives 40, 0.5
                // gives 20, 1 gives 0.
                int push = (int) (step * (1 - value));


                for (int i = 0; i < ringRects.length; i++) {
                    // Radius i*step + push moves each wedge from its outer neighbour's place to
                    // its own, e.g. wedge 3 from 160 to 120 with alpha from 0 up to 63; each cycle
                    // thus ends where the next begins, apart from wedge 0 shrinking to nothing and
                    // wedge 3 entering invisible.
                    ringPaints[i].setColor(Color.argb((int)((maxRadius - (i*step+push))*255/maxRadius),colorR,colorG,colorB));
                    ringRects[i] = new RectF(layoutWidth / 2.0f - (i * step + push),
                            layoutHeight / 2.0f + maxRadius / 2 - (i*step+push),
                            layoutWidth / 2.0f + (i*step+push),
                            layoutHeight / 2.0f + maxRadius / 2 + (i*step+push));
                }
                canvasView.invalidate();
                return null;
            }
        });
        rippleAnimator.start();
    }

    /**
     * Colours reach the paints only when alphas are recomputed, by startWave or each ripple frame,
     * so a change appears on the next such frame.
     */
    public void setWifiBoostColor(int color){
        colorR = Color.red(color);
        colorG = Color.green(color);
        colorB = Color.blue(color);
    }

}
