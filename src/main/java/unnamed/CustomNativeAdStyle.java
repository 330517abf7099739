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
    public TemplateTextOptions defaultTitleOptions() {
        return TemplateTextOptions.create().textSize(TemplateResources.dimension(context, "sp16"))
                .typeface(Typeface.BOLD)
                .color(TemplateResources.color(context, "obs_ad_title"))
                .allCaps(false)
                .clickable(false);
    }

    @Override
    public TemplateTextOptions defaultBodyOptions() {
        return TemplateTextOptions.create().textSize(TemplateResources.dimension(context, "sp14"))
                .typeface(Typeface.NORMAL)
                .color(TemplateResources.color(context, "obs_ad_desc"))
                .allCaps(false)
                .clickable(false);
    }

    /**
     * Unlike title and body, the CTA also sets a background color and a corner radius of 10, and
     * passes true to both boolean options.
     */
    @Override
    public TemplateTextOptions defaultCtaOptions() {
        return TemplateTextOptions.create().background(TemplateResources.color(context, "obs_ad_cta"))
                .textSize(TemplateResources.dimension(context, "sp18"))
                .typeface(Typeface.NORMAL)
                .cornerRadius(10)
                .color(TemplateResources.color(context, "obs_ad_cta_text"))
                .allCaps(true)
                .clickable(true);
    }

    @Override
    public TemplateViewOptions defaultIconOptions() {
        return TemplateViewOptions.create().clickable(false);
    }

    @Override
    public TemplateViewOptions defaultMediaViewOptions() {
        return TemplateViewOptions.create().clickable(false).unusedFlag(true);
    }

    @Override
    public TemplateViewOptions defaultAdViewOptions() {
        return TemplateViewOptions.create().background(TemplateResources.color(context, "obs_ad_background"));
    }
}
