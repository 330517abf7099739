/*
 * A LinearLayout that inflates its own layout into itself and forwards the Done button's click to
 * one listener set afterwards.
 */
package com.norretor.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norretor.commons.R;

/**
 * The done page of a platform flow: a check mark and a Done button, which ends the page.
 */
public class EnterCoolHookView extends LinearLayout {
    private Listener listener;

    public EnterCoolHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children directly to this view.
        inflate(context, R.layout.view_enter_cool_hook, this);
        findViewById(R.id.btn_cool_hook_done).setOnClickListener(v -> {
            // Clicks before a listener is set, or after it is set to null, are ignored.
            if (listener != null) {
                listener.onEnd();
            }
        });
    }

    public void setEnterCoolHookViewListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onEnd();
    }
}
