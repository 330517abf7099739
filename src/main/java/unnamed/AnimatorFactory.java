/*
 * Small builders meant to be combined. alpha(), scaleX() and scaleY() each make a
 * PropertyValuesHolder for one view property, and create() runs any set of them together on one
 * view in a single ObjectAnimator with the given interpolator. The animator is returned unstarted.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Property animators of a view.
 */
public final class AnimatorFactory {
    private AnimatorFactory() {
    }

    public static Animator create(View view, TimeInterpolator interpolator, PropertyValuesHolder[] values) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, values);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * Takes the full keyframe list, for example {0f, 1f} to fade in, while the scale builders take
     * only a start and an end.
     */
    public static PropertyValuesHolder alpha(float[] values) {
        return PropertyValuesHolder.ofFloat(View.ALPHA, values);
    }

    public static PropertyValuesHolder scaleX(float from, float to) {
        return PropertyValuesHolder.ofFloat(View.SCALE_X, from, to);
    }

    public static PropertyValuesHolder scaleY(float from, float to) {
        return PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to);
    }
}
