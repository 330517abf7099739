/*
 * Speed gauge drawn on a canvas: a triangular needle and round hub at the centre, scale labels
 * along a circle, two stroked arcs split at the needle, and the formatted value below. Angles
 * follow the canvas convention, 0 at the right and growing clockwise, and the scale starts at 270
 * - maxDegree / 2, so the default 270-degree scale runs from 135 to 405 with its gap at the
 * bottom. setProgress turns a value into the needle angle startDegree, and onMeasure fixes the
 * centre and arc bounds from the width. startAnimation shrinks the insets and progress on a
 * background thread, which onDraw reads to grow the hub and needle and reveal the labels and outer
 * arc.
 */
package com.norretor.wifibooster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import unnamed.SpeedFormatter;

/**
 * Custom view which demonstrates ticks and needle on the screen
 */
public class DashboardView extends View {
    // Context of this view
    private Context context;
    // Painter for the view
    private Paint paint;
    // Total number of ticks
    int sliceCount = 9;
    // Total degrees to be displayed
    private int maxDegree;
    // Degree to start at
    private float startDegree;
    int centerX;
    int centerY;
    // Largest value on the scale
    private long maxSize;
    // Remaining degrees of the start-up animation
    private float progress;
    /**
     * Subtracted from the hub radius, the needle base and the needle length; they start at the
     * full hub radius and needle length, so both are collapsed until startAnimation shrinks them.
     */
    private float hubInset;
    private float arcInset;
    private float pointerInset;
    private float density; // screen density
    // Value to be shown on the screen
    private long currentValue;
    // Bounds for the progress arcs
    RectF arcBounds;
    private float radius;
    // Toggles the view
    private boolean visible;
    private int textColor;
    private int clockwiseColor;
    private int innerProgressColor;
    private int outerProgressColor;
    private float viewWidth;

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        maxDegree = 270;
        startDegree = 270 - maxDegree / 2;
        maxSize = 50 * 1024 * 1024;
        // Starting at maxDegree means no label and no outer arc are drawn; the animation counts it
        // down to just below 0.
        progress = maxDegree;
        visible = true;

        textColor = Color.parseColor("#868686");
        clockwiseColor = Color.parseColor("#0181FC");
        innerProgressColor = Color.parseColor("#0181FC");
        outerProgressColor = Color.parseColor("#ABD5FD");

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        radius = 230 * density;
        this.context = context;
        arcInset = 50 * density;
        hubInset = 7 * density;
        pointerInset = 3 * density;

    }

    /**
     * Consequent animations on the screen (hub, group of text showing the number meters, progress)
     */

    public void startAnimation() {
        // The thread only changes fields and calls postInvalidate, so drawing stays on the UI
        // thread; each loop ends at or just below zero, e.g. hubInset 21 at density 3 ends at -1.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(500);
                    while (hubInset > 0) {
                        hubInset -= 2;
                        Thread.sleep(10);
                        DashboardView.this.postInvalidate();
                    }
                    while (arcInset > 0) {
                        arcInset -= 5;
                        if (pointerInset > 0) {
                            pointerInset -= 1;
                        }
                        Thread.sleep(20);
                        DashboardView.this.postInvalidate();
                    }
                    while (progress > 0) {
                        progress -= 5;
                        Thread.sleep(15);
                        DashboardView.this.postInvalidate();
                    }
                    // With the defaults progress reaches exactly 0, and the test p_i < sliceCount
                    // - i is still false for the last label; this small step makes p_i negative so
                    // the last label appears.
                    DashboardView.this.progress -= 0.0001;
                    Thread.sleep(15);
                    DashboardView.this.postInvalidate();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    // Point at the given distance and angle from the centre
    public float[] getPointOnArc(int radius, float degree) {
        // Every branch gives x = centerX + r·cos(degree), y = centerY + r·sin(degree); degrees
        // above 270, such as 405 at the scale end, take the last branch.
        float coords[] = new float[2];
        double angle;
        if (degree < 90) {
            angle = Math.toRadians(degree);
            coords[0] = (float) (centerX + radius * Math.cos(angle));
            coords[1] = (float) (centerY + radius * Math.sin(angle));
        } else if (degree == 90) {
            coords[0] = centerX;
            coords[1] = centerY + radius;
        } else if (degree > 90 && degree < 180) {
            angle = Math.toRadians(180 - degree);
            coords[0] = (float) (centerX - radius * Math.cos(angle));
            coords[1] = (float) (centerY + radius * Math.sin(angle));
        } else if (degree == 180) {
            coords[0] = centerX - radius;
            coords[1] = centerY;
        } else if (degree > 180 && degree < 270) {
            angle = Math.toRadians(degree - 180);
            coords[0] = (float) (centerX - radius * Math.cos(angle));
            coords[1] = (float) (centerY - radius * Math.sin(angle));
        } else if (degree == 270) {
            coords[0] = centerX;
            coords[1] = centerY - radius;
        } else {
            angle = Math.toRadians(360 - degree);
            coords[0] = (float) (centerX + radius * Math.cos(angle));
            coords[1] = (float) (centerY - radius * Math.sin(angle));
        }
        return coords;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (visible) {
            paint.setColor(textColor);
            paint.setStyle(Style.FILL);
            // Integer division: 270 / 9 = 30 degrees between labels.
            int degreeInterval = maxDegree / sliceCount;

            // draw the measure text
            paint.setTextSize(16 * density);
            if (currentValue > 0) {
                canvas.drawText(SpeedFormatter.format(currentValue), centerX, 200 * density, paint);
            }

            // draw the needle and its hub
            paint.setColor(clockwiseColor);
            Path path = new Path();
            // Needle: a triangle with base corners 90 degrees either side of startDegree at radius
            // 4dp - pointerInset and its tip at 50dp - arcInset along startDegree.
            float[] coords = getPointOnArc((int) (4 * density - pointerInset), startDegree + 90);
            path.moveTo(coords[0], coords[1]);
            coords = getPointOnArc((int) (50 * density - arcInset), startDegree);
            path.lineTo(coords[0], coords[1]);
            coords = getPointOnArc((int) (4 * density - pointerInset), startDegree - 90);
            path.lineTo(coords[0], coords[1]);
            path.close();
            canvas.drawPath(path, paint);
            canvas.drawCircle(centerX, centerY, 7 * density - hubInset, paint);


            // draw the scale labels
            paint.setStrokeWidth(2 * density);
            paint.setStyle(Style.FILL);
            paint.setTextSize(8 * density);
            paint.setColor(this.innerProgressColor);
            float degreesPerSlice = maxDegree / sliceCount;
            for (int i = 0; i <= sliceCount; i++) {
                float p_i = progress / degreesPerSlice;
                // Label i is shown once progress drops below sliceCount - i slices, so labels
                // appear from the scale start towards its end as progress counts down.
                if (p_i < sliceCount - i) {
                    coords = getPointOnArc((int) (80 * density), i * degreeInterval + 270 - maxDegree / 2);
                    long value = 0;
                    if (i != 0) {
                        // Labels double per slice: with the defaults label 9 is maxSize, label 8
                        // is maxSize >> 1, label 1 is maxSize >> 8 = 204800, and label 0 is 0.
                        value = maxSize >> sliceCount - i;
                    }
                    canvas.drawText(SpeedFormatter.formatScale(value), coords[0], coords[1], paint);
                }
            }

            // Draw outer arc
            paint.setStyle(Style.STROKE);
            paint.setStrokeWidth(6 * density);
            // The first arc, still in innerProgressColor, sweeps from the scale start to the
            // needle; the second, in outerProgressColor, runs from the needle over 405 -
            // startDegree - progress degrees with the defaults.
            canvas.drawArc(arcBounds, 270 - maxDegree / 2, startDegree - 270f + maxDegree / 2, false, paint);
            paint.setColor(this.outerProgressColor);
            canvas.drawArc(arcBounds, startDegree, 270f - startDegree + maxDegree / 2 - progress, false, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = this.getMeasuredWidth();
        centerX = (int) (viewWidth / 2f);
        centerY = (int) (radius / 2f);
        // The 192dp square is centred on (centerX, 115dp), the same point as the needle and
        // labels, because centerY is radius / 2 = 115dp.
        arcBounds = new RectF(viewWidth / 2 - 96 * density, 19 * density, viewWidth / 2 + 96 * density, 211 * density);
    }

    public void setClockwiseColor(int clockwiseColor) {
        this.clockwiseColor = clockwiseColor;
    }

    public void setDegree(float degree) {
        // degree is an offset from the scale start; e.g. 30 puts the needle on label 1 with the
        // defaults.
        this.startDegree = degree + 270 - maxDegree / 2;
        this.postInvalidate();
    }

    public void setInnerProgressColor(int innerProgressColor) {
        this.innerProgressColor = innerProgressColor;
    }

    public void setMaxDegree(int maxDegree) {
        // Resets the needle to the scale start; invalidate is tried first and postInvalidate is
        // used if it throws, as it can off the UI thread.
        this.maxDegree = maxDegree;
        this.startDegree = 270 - maxDegree / 2;
        try {
            this.invalidate();
        } catch (Exception e) {
            this.postInvalidate();
        }
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
        try {
            this.invalidate();
        } catch (Exception e) {
            this.postInvalidate();
        }
    }

    public void setOuterProgressColor(int outerProgressColor) {
        this.outerProgressColor = outerProgressColor;
    }

    public void setProgress(float value) {

        this.currentValue = (long) value;
        float line;
        // p1 is the first non-zero label value. Up to p1 the angle is linear within the first
        // slice; above it, log(value / (maxSize >> sliceCount)) / log(2^sliceCount) makes each
        // doubling one slice. With the defaults, 204800 gives 1/9 from both branches (165
        // degrees), 102400 gives 1/18 (150 degrees), and maxSize gives 1 (405 degrees).
        float p1 = maxSize >> sliceCount - 1;
        if (value > p1) {
            line = (float) ((Math.log(value) - Math.log(maxSize >> sliceCount)) / (Math.log(maxSize) - Math.log(maxSize >> sliceCount)));
        } else {
            line = value / p1;
            line = line / sliceCount;

        }
        // Values above maxSize give line > 1 and put the needle past the last label.
        startDegree = line * maxDegree + 270 - maxDegree / 2;
        this.postInvalidate();
    }

    public void setSliceCount(int sliceCount) {
        // Changes both the label count and the setProgress mapping.
        this.sliceCount = sliceCount;
        this.postInvalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setVisible(boolean visible) {
        // Like the colour setters, this posts no redraw; the change shows on the next draw.
        this.visible = visible;
    }

}
