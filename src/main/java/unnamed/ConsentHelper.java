/*
 * Process-wide holder for the consent viewer configuration and screen settings, created once by
 * init and read through getInstance, which returns null until init runs. showTerms and
 * showPrivacyPolicy set the action on the shared ConsentViewerBuilder and start the activity it
 * describes. setPolicyText builds a sentence whose two linked phrases call those same methods.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class ConsentHelper {
    private WeakReference<Context> contextRef;
    private ConsentViewerBuilder config;
    private ActivityConfig activityConfig;

    /**
     * volatile so that the double-checked lock in init publishes a fully built instance to other
     * threads.
     */
    private static volatile ConsentHelper instance;

    private ConsentHelper(Context context, ConsentViewerBuilder config, ActivityConfig activityConfig) {
        this.contextRef = new WeakReference<Context>(context);
        this.config = config;
        // A null ActivityConfig is replaced by a default one, so getActivityConfig never returns
        // null.
        this.activityConfig = activityConfig != null ? activityConfig : new ActivityConfig();
    }

    public static ConsentHelper getInstance() {
        return instance;
    }

    public static void init(Context context, ConsentViewerBuilder config) {
        init(context, config, null);
    }

    /**
     * Only the first call takes effect; later calls, even with different arguments, keep the
     * original instance.
     */
    public static void init(Context context, ConsentViewerBuilder config, ActivityConfig activityConfig) {
        if (instance == null) {
            synchronized (ConsentHelper.class) {
                if (instance == null) {
                    instance = new ConsentHelper(context, config, activityConfig);
                }
            }
        }
    }

    public ActivityConfig getActivityConfig() {
        return activityConfig;
    }

    public void showPrivacyPolicy(Context context) {
        // 200 is the default font scale, the same as the builder's own default.
        showPrivacyPolicy(context, 200f);
    }

    public void showPrivacyPolicy(Context context, float fontScale) {
        // Returns silently when there is no context or no viewer config.
        if (context == null || config == null) return;

        // Action 1 makes toIntent choose the privacy URL; the shared builder is changed, so the
        // action is set just before the intent is built.
        config.setAction(1);
        // The font-scale extra is added alongside the builder's CS_FONT_SCALE extra, which carries
        // the builder's own value.
        Intent intent = config.toIntent(context)
                .putExtra("font-scale", fontScale);
        context.startActivity(intent);
    }

    public void showTerms(Context context) {
        showTerms(context, 200f);
    }

    public void showTerms(Context context, float fontScale) {
        if (context == null || config == null) return;

        // Action 0 makes toIntent choose the terms URL.
        config.setAction(0);
        Intent intent = config.toIntent(context)
                .putExtra("font-scale", fontScale);
        context.startActivity(intent);
    }

    // Builds the text with the terms of service and privacy policy links
    public void setPolicyText(final Context context, TextView textView) throws IllegalAccessException, NoSuchFieldException {
        // Appends the first part, a space, the terms title, a space, the second part, a space and
        // the privacy title. Each link span ends at the current length and starts the title's
        // length before it. For example, with a 21-character first part, a space and the title
        // Terms, the span runs from 22 to 27.
        if (context == null || textView == null) return;
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getResources().getString(ResourceUtils.getStringId("consent_policy_first_part")).trim() + " ");
        builder.append(context.getResources().getString(ResourceUtils.getStringId("consent_term_of_services_title")).trim());
        ClickableSpan clkThosLink = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                showTerms(context);
            }
        };

        builder.setSpan(clkThosLink, builder.length() - context.getResources().getString(ResourceUtils.getStringId("consent_term_of_services_title")).length(),
                builder.length(), 0);
        builder.append(" " + context.getResources().getString(ResourceUtils.getStringId("consent_policy_second_part")) + " ");

        builder.setSpan(new ForegroundColorSpan(Color.BLACK), builder.length(), builder.length(), 0);
        builder.append(context.getResources().getString(ResourceUtils.getStringId("consent_privacy_policy_title")).trim());
        ClickableSpan clkPolicyLink = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                showPrivacyPolicy(context);
            }
        };
        builder.setSpan(clkPolicyLink, builder.length() - context.getResources().getString(ResourceUtils.getStringId("consent_privacy_policy_title")).length(),
                builder.length(), 0);
        // LinkMovementMethod makes the clickable spans respond to taps, and the transparent
        // highlight hides the tint shown while a link is pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(builder, TextView.BufferType.SPANNABLE);
    }
}
