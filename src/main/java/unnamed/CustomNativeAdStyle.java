/*
 * Describes how the splash native ad looks: a layout found by resource name, plus builder defaults
 * for the title, body, call-to-action, icon, media view and whole ad view. Sizes and colors come
 * from named dimension and color resources, read through the inherited context. SplashAdController
 * passes a new instance to the native ad builder before the ad loads, so every default here is
 * read at that point.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import com.calrevel.nativead.template.GenericTemplateStyle;

class CustomNativeAdStyle extends GenericTemplateStyle {

    CustomNativeAdStyle(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        // The layout is resolved from a name string, so this name must match the layout resource
        // file.
        return ResourceHelper.getLayoutId(context, "obs_view_custom_native_ad");
    }

    @Override
    public TextOptionsBuilder defaultTitleOptions() {
        // Title and body differ only in size resource (sp16 against sp14), weight and color; both
        // are built non-clickable, unlike the CTA.
        return TextOptionsBuilder.create().textSize(TemplateResources.dimension(context, "sp16"))
                .typefaceStyle(Typeface.BOLD)
                .color(TemplateResources.color(context, "obs_ad_title"))
                .allCaps(false)
                .clickable(false);
    }

    @Override
    public TextOptionsBuilder defaultBodyOptions() {
        return TextOptionsBuilder.create().textSize(TemplateResources.dimension(context, "sp14"))
                .typefaceStyle(Typeface.NORMAL)
                .color(TemplateResources.color(context, "obs_ad_desc"))
                .allCaps(false)
                .clickable(false);
    }

    /**
     * Unlike title and body, the CTA also sets a background color and a corner radius of 10, and
     * is in caps and clickable.
     */
    @Override
    public TextOptionsBuilder defaultCtaOptions() {
        return TextOptionsBuilder.create().backgroundColor(TemplateResources.color(context, "obs_ad_cta"))
                .textSize(TemplateResources.dimension(context, "sp18"))
                .typefaceStyle(Typeface.NORMAL)
                .cornerRadius(10)
                .color(TemplateResources.color(context, "obs_ad_cta_text"))
                .allCaps(true)
                .clickable(true);
    }

    @Override
    public ViewOptionsBuilder defaultIconOptions() {
        return ViewOptionsBuilder.create().clickable(false);
    }

    @Override
    public ViewOptionsBuilder defaultMediaViewOptions() {
        return ViewOptionsBuilder.create().clickable(false).unusedFlag(true);
    }

    @Override
    public ViewOptionsBuilder defaultAdViewOptions() {
        // Only the outer ad view gets a background color; the icon and media defaults set no
        // color.
        return ViewOptionsBuilder.create().backgroundColor(TemplateResources.color(context, "obs_ad_background"));
    }
}
