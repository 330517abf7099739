/*
 * Shows a scan animation: a background drawable, an icon revealed from the bottom up, and a bar
 * bitmap moving over it. Children are built once, on the first global layout; until then scanBar
 * is null, so setRate, the bar drawing and INNER_ANIM do nothing. ScanHandler chains the sweeps:
 * OUTER posts INNER, INNER starts a 3000 ms sweep with a falling offset, its end starts a rising
 * one, and that one's end posts OUTER again while paused or repeating is set. dispatchDraw paints
 * the bar at ScanBar's offset, and ScanBar clips its icon to the same offset.
 */
package com.norretor.wifibooster.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.norretor.wifibooster.R;

import unnamed.ResourceColorUtil;
import unnamed.BitmapUtil;
import unnamed.DisplayUtil;

public class FastScanView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Message codes for ScanHandler: OUTER leads to INNER, which starts a sweep, and INNER_PAUSE
     * clears paused.
     */
    private static final int HANDLE_MSG_OUTER_ANIM = 1;
    private static final int HANDLE_MSG_INNER_ANIM = 2;
    private static final int HANDLE_MSG_INNER_ANIM_LOOP = 3;
    private static final int HANDLE_MSG_INNER_PAUSE = 4;

    public FastScanView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Either flag lets the sweeps keep chaining; INNER_PAUSE clears paused when a rising sweep
     * starts, so after that only repeating decides whether another cycle follows.
     */
    boolean paused;
    boolean repeating = true;
    /**
     * The end listeners chain the next sweep only while paused or repeating is true. Clearing
     * repeating therefore ends the cycle with the sweep under way or the one sent here. Removing
     * OUTER first leaves at most one queued.
     */
    public void stop(){
        repeating = false;
        if(handler != null){
            handler.removeMessages(HANDLE_MSG_OUTER_ANIM);
            handler.sendEmptyMessage(HANDLE_MSG_OUTER_ANIM);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas){
        super.dispatchDraw(canvas);
        try {
            // getHitRect gives scanBar's bounds in this view's coordinates, so adding hitRect.top
            // moves the offset from ScanBar's space into this view's.
            scanBar.getHitRect(hitRect);
            // The bar spans 10% to 90% of this view's width, e.g. 60 to 540 px at width 600,
            // stretched from the bitmap's width but kept at the bitmap's own height.
            final int left = (int) (getWidth() * 0.1F);
            // Unlike ScanBar's onDraw, the offset is not clamped here, so during the 6dp overshoot
            // at either end the bar reaches just past scanBar's edges.
            final int top = scanBar.getOffset() + hitRect.top;
            final int right = (int) (getWidth() * 0.9F);
            final int bottom = top + barBitmap.getHeight();
            srcRect.set(0, 0, barBitmap.getWidth(), barBitmap.getHeight());
            dstRect.set(left, top, right, bottom);
            canvas.drawBitmap(barBitmap, srcRect, dstRect, paint);
            // Invalidating each frame makes the bar follow the animated offset; this view redraws
            // continuously, also when no sweep runs.
            invalidate();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private Drawable background;

    private Drawable scanIcon;
    private Drawable barIcon;
    /**
     * Built with the no-argument Handler constructor, which binds it to the Looper of the thread
     * creating the view; all messages are handled there.
     */
    private Handler handler = new ScanHandler();
    private Bitmap barBitmap = null;
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private Rect hitRect = new Rect();
    private Paint paint = new Paint();
    private ScanBar scanBar;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(handler != null){
            // Drops all queued messages so no sweep is started after detach; ScanBar's own detach
            // cancels its running animator.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onGlobalLayout(){
        // Removed first so later layout passes do not add a second pair of children.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int containerWidth = getWidth();
        int containerHeight = getHeight();
        Context context = getContext();
        float fixScale = 0.8541667f;
        int resultWidth;
        int resultHeight;
        float viewScale = containerWidth / (float) containerHeight;
        // A tall 400x600 container has ratio 0.667, below fixScale, giving 360 by 432; a wide
        // 600x400 has ratio 1.5 and gets 80% of the height by the full height, 320 by 400.
        if (viewScale < fixScale) {
            resultWidth = (int) (containerWidth * 0.9f);
            resultHeight = (int) (resultWidth * 1.2f);
        } else {
            resultWidth = (int) (containerHeight * 0.8f);
            resultHeight = containerHeight;
        }

        //add background view
        View rotate = new View(context);
        // Both children take 47% of that, e.g. 169 by 203 for 360 by 432.
        int width = (int) (resultWidth * 0.47f);
        int height = (int) (resultHeight * 0.47f);
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        rotate.setLayoutParams(layoutParams);
        rotate.setBackground(background);

        //add scan bar view
        scanBar = new ScanBar(context, width, height);
        layoutParams = new LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        scanBar.setLayoutParams(layoutParams);

        // Added in this order so scanBar draws over the background, with the bar from dispatchDraw
        // over both.
        addView(rotate);
        addView(scanBar);
    }

    /**
     * Forwarded by the upward sweep. Its start clears paused through INNER_PAUSE. Its end posts
     * OUTER again while paused or repeating, which restarts the downward sweep.
     */
    private Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            if(handler != null) {
                handler.sendEmptyMessage(HANDLE_MSG_INNER_PAUSE);
            }

            if(handler != null){
                handler.removeMessages(HANDLE_MSG_INNER_ANIM_LOOP);
                handler.sendEmptyMessage(HANDLE_MSG_INNER_ANIM_LOOP);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if(((paused)||(repeating))&&(handler!=null))
            {
                handler.removeMessages(HANDLE_MSG_OUTER_ANIM);
                handler.sendEmptyMessage(HANDLE_MSG_OUTER_ANIM);
            }
        }
    };

    /**
     * Draws scanIcon clipped to the band from the animated offset, or from the rate's top where
     * that is higher, down to the bottom. A smaller offset or a larger rate reveals more of the icon.
     */
    class ScanBar extends View {
        /**
         * Fixed size from onGlobalLayout, used for the clip, the icon box and the sweep range
         * instead of getWidth or getHeight.
         */
        private final int width, height;

        public ScanBar(Context context, int width, int height) {
            super(context);
            this.width = width;
            this.height = height;
        }

        /**
         * Fraction of the icon shown from the bottom when the offset is at the bottom edge: 0
         * shows nothing, 1 all of it; written by setRate.
         */
        float rate = 0f;
        private Rect clipRect = new Rect();
        private Rect srcRect = new Rect();
        private Rect dstRect = new Rect();
        private Paint paint = new Paint();
        /**
         * Made lazily in onDraw from scanIcon and recycled on detach; onDraw rebuilds it if the
         * view draws again.
         */
        private Bitmap bitmap = null;

        @Override
        protected final void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if(animator!=null){
                animator.cancel();
            }
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Band from the rate: with height 200 and rate 0.25 its top is 150.
            clipRect.set(0, (int)(height * (1 - rate)), width, height);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapUtil.drawableToBitmap(scanIcon);
            }
            // Clamped to 0..height because both sweeps overshoot by 6dp past each end.
            int offset = getOffset();
            if(offset < 0){
                offset = 0;
            }
            if(offset > height){
                offset = height;
            }
            canvas.save();
            try {
                // The visible band starts at the higher of the two tops: offset 80 with rate top
                // 150 shows rows 80 to 200.
                clipRect.set(0, Math.min(offset, clipRect.top), width, height);
                canvas.clipRect(clipRect);
            } catch (UnsupportedOperationException e) {
                // A canvas that rejects clipping makes the view fall back to a software layer;
                // this frame is drawn unclipped.
                this.setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
            if (bitmap != null) {
                srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // The icon is scaled to the whole box; the clip alone decides how much shows.
                dstRect.set(0, 0, width, height);
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
            }
            canvas.restore();
            // Redraws each frame only while a sweep runs; otherwise setRate's invalidate triggers
            // redraws.
            if (isRunning()) {
                invalidate();
            }
        }

        /**
         * Replaced per sweep: INNER_ANIM assigns the falling one, scanListener the rising one.
         */
        ValueAnimator animator;

        /**
         * Every animator assigned here is built with ofInt, which the int cast relies on. With no
         * animator the offset is height, which leaves only the rate's band of the icon.
         */
        final int getOffset(){
            if(animator != null){
                return (int) animator.getAnimatedValue();
            }
            return height;
        }

        final boolean isRunning() {
            return animator!=null &&animator.isRunning();
        }
        Animator.AnimatorListener listener;

        /**
         * Attached to the downward sweep. When it ends while paused or repeating, an upward sweep
         * starts and forwards its events to listener.
         */
        Animator.AnimatorListener scanListener = new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                invalidate();
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if(paused||repeating){

                    int contentOffset = DisplayUtil.dp2px(getContext(), 6);
                    // Mirrors INNER_ANIM's sweep: the offset rises from -6dp to height plus 6dp
                    // over 3000 ms, so the revealed area shrinks back to the rate band.
                    animator = ValueAnimator.ofInt(-contentOffset, height + contentOffset);
                    animator.setDuration(3000);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    // Events are forwarded to listener so FastScanView can chain the next cycle.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationStart(Animator animation) {
                            invalidate();
                            if(listener!=null){
                                listener.onAnimationStart(animation);
                            }
                        }

                        @Override
                        public final void onAnimationEnd(Animator animation) {
                            if(listener!=null){
                                listener.onAnimationEnd(animation);
                            }
                        }
                    });
                    animator.start();
                }
            }
        };

    }

    private void init(Context context, AttributeSet attrs){
        // Any of the three drawables not given in the attributes falls back to a built-in resource
        // below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FastScanView);
        background = typedArray.getDrawable(R.styleable.FastScanView_fsv_background);
        scanIcon = typedArray.getDrawable(R.styleable.FastScanView_fsv_icon_scan);
        barIcon = typedArray.getDrawable(R.styleable.FastScanView_fsv_icon_bar);
        typedArray.recycle();
        if (background == null) {
            background = ResourceColorUtil.getDrawable(getContext(), R.drawable.wifibooster_fast_background);
        }
        if (scanIcon == null) {
            scanIcon = ResourceColorUtil.getDrawable(getContext(), R.drawable.wifibooster_fast_inner);
        }
        if (barIcon == null) {
            barIcon = ResourceColorUtil.getDrawable(getContext(), R.drawable.wifibooster_fast_bar_scan);
        }
        // The bar bitmap is made once here; dispatchDraw only scales it.
        barBitmap = BitmapUtil.drawableToBitmap(barIcon);

        getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    public FastScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public FastScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }
    @SuppressWarnings("unused")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FastScanView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    public void setRate(float rate){
        // Before the first layout the rate is dropped, not kept for later.
        if(scanBar != null){
            scanBar.rate = rate;
            scanBar.invalidate();
        }
    }

    final class ScanHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Dropping a queued INNER first means several OUTERs in a row start at most one
                // sweep.
                case HANDLE_MSG_OUTER_ANIM: {
                    if (handler != null) {
                        handler.removeMessages(HANDLE_MSG_INNER_ANIM);
                        handler.sendEmptyMessage(HANDLE_MSG_INNER_ANIM);
                    }
                    break;
                }
                case HANDLE_MSG_INNER_ANIM: {
                    if(scanBar==null){
                        break;
                    }

                    // Set before starting so the rising sweep that follows forwards its events to
                    // animatorListener.
                    scanBar.listener = animatorListener;
                    // A running sweep in either direction is left alone, so INNER during a sweep
                    // does nothing.
                    if (!scanBar.isRunning()) {
                        int height = scanBar.height;
                        int contentOffset = DisplayUtil.dp2px(scanBar.getContext(), 6);
                        // The offset falls from height plus contentOffset to minus contentOffset,
                        // e.g. 200 + c down to -c, moving the bar up and widening the revealed
                        // icon from the bottom.
                        scanBar.animator = ValueAnimator.ofInt(height + contentOffset, -contentOffset);
                        scanBar.animator.setDuration(3000);
                        scanBar.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        scanBar.animator.addListener(scanBar.scanListener);
                        scanBar.animator.start();
                    }
                    break;
                }
                case HANDLE_MSG_INNER_PAUSE: {
                    if (paused) {
                        paused = false;
                    }
                    break;
                }
            }
        }
    }
}
