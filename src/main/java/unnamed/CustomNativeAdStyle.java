package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import com.calrevel.nativead.template.GenericTemplateStyle;

/**
 * Template style for the splash native ad. The layout, text sizes and colors are looked up by
 * resource name, so every name used here must exist in the app's resources.
 */
class CustomNativeAdStyle extends GenericTemplateStyle {

    CustomNativeAdStyle(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return ResourceHelper.getLayoutId(context, "obs_view_custom_native_ad");
    }

    @Override
    public TextOptionsBuilder defaultTitleOptions() {
        return TextOptionsBuilder.create().textSize(dm.S(context, "sp16"))
                .typefaceStyle(Typeface.BOLD)
                .color(dm.C(context, "obs_ad_title"))
                .allCaps(false)
                .visible(false);
    }

    @Override
    public TextOptionsBuilder defaultBodyOptions() {
        return TextOptionsBuilder.create().textSize(dm.S(context, "sp14"))
                .typefaceStyle(Typeface.NORMAL)
                .color(dm.C(context, "obs_ad_desc"))
                .allCaps(false)
                .visible(false);
    }

    /**
     * Unlike title and body, the CTA also sets a background color and a corner radius of 10, and
     * is in caps and visible.
     */
    @Override
    public TextOptionsBuilder defaultCtaOptions() {
        return TextOptionsBuilder.create().backgroundColor(dm.C(context, "obs_ad_cta"))
                .textSize(dm.S(context, "sp18"))
                .typefaceStyle(Typeface.NORMAL)
                .cornerRadius(10)
                .color(dm.C(context, "obs_ad_cta_text"))
                .allCaps(true)
                .visible(true);
    }

    @Override
    public dq defaultIconOptions() {
        return dq.O00000oo().Z(false);
    }

    @Override
    public dq defaultMediaViewOptions() {
        return dq.O00000oo().Z(false).B(true);
    }

    @Override
    public dq defaultAdViewOptions() {
        return dq.O00000oo().S(dm.C(context, "obs_ad_background"));
    }
}
