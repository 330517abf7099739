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
    public dp defaultTitleOptions() {
        return dp.V().V(dm.S(context, "sp16"))
                .V(Typeface.BOLD)
                .Z(dm.C(context, "obs_ad_title"))
                .V(false)
                .Z(false);
    }

    @Override
    public dp defaultBodyOptions() {
        return dp.V().V(dm.S(context, "sp14"))
                .V(Typeface.NORMAL)
                .Z(dm.C(context, "obs_ad_desc"))
                .V(false)
                .Z(false);
    }

    /**
     * Unlike title and body, the CTA also sets a background color and F(10), and passes true to
     * both boolean options.
     */
    @Override
    public dp defaultCtaOptions() {
        return (dp) ((dp) ((dp) dp.V().S(dm.C(context, "obs_ad_cta")))
                .V(dm.S(context, "sp18"))
                .V(Typeface.NORMAL)
                .F(10))
                .Z(dm.C(context, "obs_ad_cta_text"))
                .V(true)
                .Z(true);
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
