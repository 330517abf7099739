// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): a template's layout and the
// options of its parts; subclasses replace the defaults.
package com.calrevel.nativead.template;

import android.content.Context;
import android.content.res.TypedArray;

import com.calrevel.nativead.R;

import unnamed.ViewOptions;
import unnamed.TextOptions;

public class GenericTemplateStyle {
    protected Context context;
    private int layout;
    private TextOptions titleOptions, bodyOptions, ctaOptions;
    private ViewOptions iconOptions, mediaViewOptions, adViewOptions;

    public GenericTemplateStyle(Context context) {
        this.context = context;
    }

    public static GenericTemplateStyle init(Context context, TemplateStyle style) {
        GenericTemplateStyle templateStyle = new GenericTemplateStyle(context);
        templateStyle.layout = style.layout;
        return templateStyle;
    }

    /** The template named by the view's templateStyle attribute in XML. */
    public static GenericTemplateStyle init(Context context, TypedArray a) {
        return init(context, TemplateStyle.values()[a.getInt(R.styleable.MatrixNativeAdView_templateStyle, 0)]);
    }

    public int getLayout() {
        return layout;
    }

    public TextOptions getTitleOptions() {
        return titleOptions != null ? titleOptions : (titleOptions = defaultTitleOptions());
    }

    public TextOptions getBodyOptions() {
        return bodyOptions != null ? bodyOptions : (bodyOptions = defaultBodyOptions());
    }

    public TextOptions getCtaOptions() {
        return ctaOptions != null ? ctaOptions : (ctaOptions = defaultCtaOptions());
    }

    public ViewOptions getIconOptions() {
        return iconOptions != null ? iconOptions : (iconOptions = defaultIconOptions());
    }

    public ViewOptions getMediaViewOptions() {
        return mediaViewOptions != null ? mediaViewOptions : (mediaViewOptions = defaultMediaViewOptions());
    }

    public ViewOptions getAdViewOptions() {
        return adViewOptions != null ? adViewOptions : (adViewOptions = defaultAdViewOptions());
    }

    public TextOptions defaultTitleOptions() {
        return textOptions(R.dimen.ad_matrix_text_title, R.color.ad_matrix_color_title);
    }

    public TextOptions defaultBodyOptions() {
        return textOptions(R.dimen.ad_matrix_text_body, R.color.ad_matrix_color_body);
    }

    public TextOptions defaultCtaOptions() {
        TextOptions options = textOptions(R.dimen.ad_matrix_text_title, R.color.ad_matrix_color_cta_text);
        options.setBackgroundColorRes(R.color.ad_matrix_color_cta);
        options.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.ad_matrix_radius));
        return options;
    }

    public ViewOptions defaultIconOptions() {
        return new ViewOptions();
    }

    public ViewOptions defaultMediaViewOptions() {
        return new ViewOptions();
    }

    public ViewOptions defaultAdViewOptions() {
        return new ViewOptions().setBackgroundColorRes(R.color.ad_matrix_color_background);
    }

    private static TextOptions textOptions(int sizeRes, int colorRes) {
        TextOptions options = new TextOptions();
        options.setTextSizeRes(sizeRes);
        options.setColorRes(colorRes);
        return options;
    }
}
