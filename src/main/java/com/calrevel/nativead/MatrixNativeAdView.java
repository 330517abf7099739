/*
 * Renders a native ad from one of three ad networks into a card, reaching each network's SDK only
 * through class names and reflection. A caller first runs inflateView. It merges optional view
 * options into the template style and inflates the template layout into the card. It then picks
 * out the title, body, icon, choice, call-to-action and media views by resource name and paints
 * them as shimmer placeholders. setAd then swaps the placeholder look for the template's colors.
 * setAdView detaches the ad layout, wraps it in the network's own container, fills the text and
 * image assets and registers the views chosen by the click flags and custom click views. The view
 * references, click flags and clickable list are fields shared by the setters and the render
 * methods, so the setters must run before a render; errors inside the style and render methods are
 * logged rather than thrown.
 */
package com.calrevel.nativead;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevel.CalreVelLogger;
import com.calrevel.nativead.template.GenericTemplateStyle;
import com.calrevel.nativead.template.TemplateStyle;
import com.calrevel.util.DrawableUtil;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.CardBaseView;
import unnamed.ViewOptions;
import unnamed.ResourceUtil;
import unnamed.TextOptions;

public final class MatrixNativeAdView extends CardBaseView {

    /**
     * Source of layout and styling. It is built from XML attributes in the constructor or replaced
     * by a non-null template passed to inflateView, and it must be non-null by the time
     * inflateView reads getLayout.
     */
    private GenericTemplateStyle templateStyle;
    // Display
    private ViewGroup adLayout;
    /**
     * Held as a View, but the setters store only TextView instances (Button included), so the
     * renderers can always set its text.
     */
    private View ctaView;
    private TextView titleView;
    private TextView bodyView;
    private ViewGroup iconLayout;
    private ViewGroup choiceLayout;
    private MatrixNativeAdMediaView mediaView;

    // Enable/Disable Action
    private boolean choiceVisible;
    /**
     * Click flags default to true. For title, body and CTA, a non-null custom click view is
     * registered instead and the flag is then ignored.
     */
    private boolean titleClickable = true;
    private boolean bodyClickable = true;
    private boolean iconClickable = true;
    private boolean ctaClickable = true;
    /**
     * mediaClickable is handed to the media view's setAdView. mediaInList decides whether the
     * media view joins clickableViews on the Facebook path and is passed through on the Google
     * path.
     */
    private boolean mediaClickable = true;
    private boolean mediaInList = true;
    /**
     * Views handed to the Facebook registration call; replaced by a fresh list at each Facebook
     * render so views from an earlier ad are not registered again.
     */
    private ArrayList<View> clickableViews;

    // Custom Click View
    private View titleClickView;
    /**
     * Like titleClickView, these override the displayed view as the registered click target;
     * iconClickView is read only by renderGoogleAd.
     */
    private View bodyClickView;
    private View iconClickView;
    private View ctaClickView;

    /**
     * Bridged to the media view for banner loading when the media view has no listener of its own;
     * cleared by destroy.
     */
    private MatrixNativeAdViewListener listener;

    public MatrixNativeAdView(Context context) {
        this(context, null, 0);
    }

    public MatrixNativeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without attrs (the one-argument constructor) templateStyle stays null, so the first
     * inflateView call must supply a template or getLayout will fail.
     */
    public MatrixNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Created here so the list exists before any render replaces it.
        clickableViews = new ArrayList<>();

        if (attrs != null) {
            TypedArray a = ResourceUtil.obtainStyledAttributes(context, "MatrixNativeAdView", attrs, defStyleAttr);
            if (a != null) {
                if (templateStyle == null) templateStyle = GenericTemplateStyle.init(context, a);
                // The TypedArray goes back to the pool once init returns and must not be read
                // after this point.
                a.recycle();
            }

        }
    }

    /**
     * Paints title, body, icon and CTA as solid blocks in the shimmer color and starts the
     * animation when adLayout is a ShimmerLayout, giving a loading look until setAd calls
     * applyTemplateStyle. Title and CTA are used without null checks, so if either is missing the
     * exception is logged and the remaining steps, including the card reset, are skipped.
     */
    private void applyShimmerStyle() {
        try {
            int shimmerColor = ResourceUtil.getColorByName(getContext(), "ad_matrix_color_shimmer");
            titleView.setBackgroundColor(shimmerColor);
            if (bodyView != null) bodyView.setBackgroundColor(shimmerColor);
            if (iconLayout != null) iconLayout.setBackgroundColor(shimmerColor);
            // The placeholder uses the template's CTA corner radius, the same radius
            // applyTemplateStyle gives the real button.
            ctaView.setBackground(DrawableUtil.makeSelector(shimmerColor, templateStyle.getCtaOptions().getCornerRadius()));
            if (adLayout instanceof ShimmerLayout) ((ShimmerLayout) adLayout).startShimmerAnimation();

            // Card padding, radius and stroke are zeroed for the placeholder; applyTemplateStyle
            // restores radius and stroke only when the template marks them as set.
            setContentPadding(0, 0, 0, 0);
            setRadius(0);
            setStrokeColor(ResourceUtil.getColor(getContext(), android.R.color.transparent));
            setStrokeWidth(0);

        } catch (Exception e) {
            CalreVelLogger.getInstance(getContext()).log(e);
        }
    }

    /**
     * Wraps adLayout in a NativeAdLayout, fills assets from the wrapper's NativeAd or, when
     * getNativeAd returns null, from its NativeBannerAd, then registers the collected clickable
     * views. getNativeAd and getNativeBannerAd are found with getDeclaredMethod on the wrapper's
     * runtime class, so they must be declared on that class itself. A missing class or method ends
     * the render with a logged exception, possibly after the container has already been added to
     * the card.
     */
    private void renderFacebookAd(GenericNativeAd nativeAd) {
        /*
         * .
         * Render native facebook ad
         * .
         */
        try {

            ClassLoader Loader = getContext().getClassLoader();
            Class<?> NativeAdLayout_Class = Loader.loadClass("com.facebook.ads.NativeAdLayout");
            Class<?> MediaView_Class = Loader.loadClass("com.facebook.ads.MediaView");
            Class<?> NativeAdBase_Class = Loader.loadClass("com.facebook.ads.NativeAdBase");
            Class<?> AdOptionsView_Class = Loader.loadClass("com.facebook.ads.AdOptionsView");

            // Copied before adLayout is moved, so the container takes the size adLayout had inside
            // the template.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(adLayout.getLayoutParams());
            ViewGroup.LayoutParams iconLayoutParams = iconLayout != null ? new ViewGroup.LayoutParams(iconLayout.getLayoutParams()) : null;

            Object NativeAdLayout_Constructor = NativeAdLayout_Class.getDeclaredConstructor(Context.class).newInstance(getContext());
            ((ViewGroup) NativeAdLayout_Constructor).setLayoutParams(layoutParams);

            // A null result here sends the render to the banner branch below.
            Object NativeAd_Constructor = nativeAd.getClass().getDeclaredMethod("getNativeAd").invoke(nativeAd);

            ((ViewGroup) NativeAdLayout_Constructor).addView(adLayout);
            // adLayout must have been detached from its old parent first (reset does this),
            // because a view that already has a parent cannot be added to another.
            addView((View) NativeAdLayout_Constructor);

            Object MediaView_Icon_Constructor = null;

            // Dropping the previous list keeps registrations from an earlier ad out of this one.
            clickableViews = new ArrayList<>();

            if (iconLayout != null) {
                // An SDK MediaView inside iconLayout shows the icon and is passed as the icon
                // argument to registration. On this path only iconClickable decides whether it is
                // also clickable.
                MediaView_Icon_Constructor = MediaView_Class.getDeclaredConstructor(Context.class).newInstance(getContext());
                ((ViewGroup) MediaView_Icon_Constructor).setLayoutParams(iconLayoutParams);

                iconLayout.addView((ViewGroup) MediaView_Icon_Constructor);

                if (iconClickable) {
                    clickableViews.add((View) MediaView_Icon_Constructor);
                }
            }

            if (NativeAd_Constructor != null) {

                Class<?> NativeAd_Class = Loader.loadClass("com.facebook.ads.NativeAd");
                Method getAdvertiserName = NativeAd_Class.getMethod("getAdvertiserName");
                Method getAdBodyText = NativeAd_Class.getMethod("getAdBodyText");
                Method getAdCallToAction = NativeAd_Class.getMethod("getAdCallToAction");
                Method registerViewForInteraction = NativeAd_Class.getMethod("registerViewForInteraction", View.class, MediaView_Class, MediaView_Class, List.class);

                // Title, body and CTA share one rule: the custom click view is registered if set,
                // else the shown view if its flag is true, else nothing. Example: titleClickView
                // null and titleClickable false shows the headline but leaves it out of
                // clickableViews.
                if (titleView != null) {
                    titleView.setText((CharSequence) getAdvertiserName.invoke(NativeAd_Constructor));

                    if (titleClickView != null) {
                        clickableViews.add(titleClickView);
                    } else if (titleClickable) {
                        clickableViews.add(titleView);
                    }
                }

                if (bodyView != null) {
                    bodyView.setText((CharSequence) getAdBodyText.invoke(NativeAd_Constructor));

                    if (bodyClickView != null) {
                        clickableViews.add(bodyClickView);
                    } else if (bodyClickable) {
                        clickableViews.add(bodyView);
                    }
                }

                if (ctaView != null) {
                    // ctaView is always a TextView here because of the setter checks, so exactly
                    // one of these branches sets the text.
                    if (ctaView instanceof Button) {
                        ((Button) ctaView).setText((CharSequence) getAdCallToAction.invoke(NativeAd_Constructor));
                    } else if (ctaView instanceof TextView) {
                        ((TextView) ctaView).setText((CharSequence) getAdCallToAction.invoke(NativeAd_Constructor));
                    }

                    if (ctaClickView != null) {
                        clickableViews.add(ctaClickView);
                    } else if (ctaClickable) {
                        clickableViews.add(ctaView);
                    }
                }

                if (choiceLayout != null) {
                    // Made visible because reset left it INVISIBLE. The AdOptionsView is built
                    // from the ad and the container and added at wrap-content size.
                    choiceLayout.setVisibility(View.VISIBLE);

                    Object NativeAd_AdOptionView = AdOptionsView_Class.getDeclaredConstructor(Context.class, NativeAdBase_Class, NativeAdLayout_Class).newInstance(getContext(), NativeAd_Constructor, NativeAdLayout_Constructor);
                    ((ViewGroup) NativeAd_AdOptionView).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    choiceLayout.addView((ViewGroup) NativeAd_AdOptionView);
                }

                // Stays null when no media view is registered, and null is then passed as the
                // media argument.
                ViewGroup fbMediaView = null;

                if (mediaView != null) {

                    // A media view with its own listener loads banners itself; otherwise this
                    // card's listener is bridged in. With neither listener, setAdView is not
                    // called on the media view, though it may still join the clickable list.
                    if (mediaView.getListener() != null) {
                        mediaView.setAdView(nativeAd, mediaClickable);

                    } else if (listener != null) {
                        mediaView.setAdView(nativeAd, mediaClickable, new MatrixNativeAdMediaView.Listener() {

                            @Override
                            public void loadBanner(String banner, ImageView adBanner) {
                                listener.loadBanner(banner, adBanner);
                            }
                        });
                    }

                    if (mediaInList) {
                        clickableViews.add(mediaView);
                    }

                    fbMediaView = mediaView.getFbMediaView();
                }

                // Runs last so that the list holds every view added above. adLayout is the ad
                // view, with the SDK media view and icon view alongside.
                registerViewForInteraction.invoke(NativeAd_Constructor, adLayout, fbMediaView, MediaView_Icon_Constructor, clickableViews);


            } else {
                // Banner branch: same structure, but the body shows the social context and no
                // media view is filled.
                Object NativeBannerAd_Constructor = nativeAd.getClass().getDeclaredMethod("getNativeBannerAd").invoke(nativeAd);

                Class<?> NativeBannerAd_Class = Loader.loadClass("com.facebook.ads.NativeBannerAd");

                Method getAdvertiserName = NativeBannerAd_Class.getMethod("getAdvertiserName");
                Method getAdSocialContext = NativeBannerAd_Class.getMethod("getAdSocialContext");
                Method hasCallToAction = NativeBannerAd_Class.getMethod("hasCallToAction");
                Method getAdCallToAction = NativeBannerAd_Class.getMethod("getAdCallToAction");

                if (titleView != null) {
                    titleView.setText((CharSequence) getAdvertiserName.invoke(NativeBannerAd_Constructor));

                    if (titleClickView != null) {
                        clickableViews.add(titleClickView);
                    } else if (titleClickable) {
                        clickableViews.add(titleView);
                    }
                }

                if (bodyView != null) {
                    bodyView.setText((CharSequence) getAdSocialContext.invoke(NativeBannerAd_Constructor));

                    if (bodyClickView != null) {
                        clickableViews.add(bodyClickView);
                    } else if (bodyClickable) {
                        clickableViews.add(bodyView);
                    }
                }

                if (ctaView != null) {

                    // Banner ads may lack a call to action. INVISIBLE keeps the button's space in
                    // the layout, and reset makes it VISIBLE again for the next ad.
                    boolean has_callToAction = (Boolean) hasCallToAction.invoke(NativeBannerAd_Constructor);
                    ctaView.setVisibility(has_callToAction ? VISIBLE : INVISIBLE);

                    if (ctaView instanceof Button) {
                        ((Button) ctaView).setText((CharSequence) getAdCallToAction.invoke(NativeBannerAd_Constructor));
                    } else if (ctaView instanceof TextView) {
                        ((TextView) ctaView).setText((CharSequence) getAdCallToAction.invoke(NativeBannerAd_Constructor));
                    }

                    if (ctaClickView != null) {
                        clickableViews.add(ctaClickView);
                    } else if (ctaClickable) {
                        clickableViews.add(ctaView);
                    }
                }

                if (choiceLayout != null) {
                    choiceLayout.setVisibility(View.VISIBLE);

                    Object NativeAd_AdOptionView = AdOptionsView_Class.getDeclaredConstructor(Context.class, NativeAdBase_Class, NativeAdLayout_Class).newInstance(getContext(), NativeBannerAd_Constructor, NativeAdLayout_Constructor);
                    ((ViewGroup) NativeAd_AdOptionView).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    choiceLayout.addView((ViewGroup) NativeAd_AdOptionView);
                }

                // The banner registration takes the icon MediaView (null without an icon layout)
                // in place of a media view, plus the clickable list.
                NativeBannerAd_Class.getMethod("registerViewForInteraction", View.class, MediaView_Class, List.class).invoke(NativeBannerAd_Constructor, adLayout, MediaView_Icon_Constructor, clickableViews);
            }

        } catch (Exception e) {
            CalreVelLogger.getInstance(getContext()).log(e);
        }
    }

    /**
     * Copies into the template's option objects each incoming value whose has check is true; unset
     * incoming values leave the template's value. With null options only the template replacement
     * happens. When both a resource and a raw value are set, both are written, and the hasRes
     * check later in inflateView or applyTemplateStyle picks the resource.
     */
    private void applyViewOptions(GenericTemplateStyle incomeTemplate, MatrixNativeAdViewOptions viewOptions) {
        try {

            // A null template keeps the one already held from the XML attributes or an earlier
            // call.
            if (incomeTemplate != null) {
                templateStyle = incomeTemplate;
            }

            if (templateStyle != null && viewOptions != null) {

                TextOptions TargetOptions, IncomeOptions;

                ViewOptions AdViewIncomeOptions = viewOptions.getAdViewOptions();

                if (AdViewIncomeOptions != null) {
                    ViewOptions AdViewTargetOptions = templateStyle.getAdViewOptions();

                    if (AdViewIncomeOptions.hasBackgroundColorRes()) {
                        AdViewTargetOptions.setBackgroundColorRes(AdViewIncomeOptions.getBackgroundColorRes());
                    }

                    if (AdViewIncomeOptions.hasBackgroundColor()) {
                        AdViewTargetOptions.setBackgroundColor(AdViewIncomeOptions.getBackgroundColor());
                    }

                    if (AdViewIncomeOptions.hasStrokeColorRes()) {
                        AdViewTargetOptions.setStrokeColorRes(AdViewIncomeOptions.getStrokeColorRes());
                    }

                    if (AdViewIncomeOptions.hasStrokeColor()) {
                        AdViewTargetOptions.setStrokeColor(AdViewIncomeOptions.getStrokeColor());
                    }

                    if (AdViewIncomeOptions.hasStrokeWidth()) {
                        AdViewTargetOptions.setStrokeWidth(AdViewIncomeOptions.getStrokeWidth());
                    }

                    if (AdViewIncomeOptions.hasCornerRadius()) {
                        AdViewTargetOptions.setCornerRadius(AdViewIncomeOptions.getCornerRadius());
                    }
                }

                ViewOptions IconIncomeOptions = viewOptions.getIconOptions();

                if (IconIncomeOptions != null) {

                    ViewOptions IconTargetOptions = templateStyle.getIconOptions();

                    // Only clickability is merged for the icon options.
                    if (IconIncomeOptions.hasClickable()) {
                        IconTargetOptions.setClickable(IconIncomeOptions.isClickable());
                    }
                }

                IncomeOptions = viewOptions.getTitleOptions();

                if (IncomeOptions != null) {

                    TargetOptions = templateStyle.getTitleOptions();

                    if (IncomeOptions.hasTextSizeRes()) {
                        TargetOptions.setTextSizeRes(IncomeOptions.getTextSizeRes());
                    }

                    if (IncomeOptions.hasTextSize()) {
                        TargetOptions.setTextSize(IncomeOptions.getTextSize());
                    }

                    if (IncomeOptions.hasColorRes()) {
                        TargetOptions.setColorRes(IncomeOptions.getColorRes());
                    }

                    if (IncomeOptions.hasColor()) {
                        TargetOptions.setColor(IncomeOptions.getColor());
                    }

                    // The text size is overwritten with the incoming resolveTextSize result, given
                    // the target's all-caps flag. This happens even when the incoming options set
                    // no size, and because it runs after the copies above, it gives the final
                    // value.
                    TargetOptions.setTextSize(IncomeOptions.resolveTextSize(TargetOptions.isAllCaps()));

                    if (IncomeOptions.hasTypefaceStyle()) {
                        TargetOptions.setTypefaceStyle(IncomeOptions.getTypefaceStyle());
                    }

                    if (IncomeOptions.hasClickable()) {
                        TargetOptions.setClickable(IncomeOptions.isClickable());
                    }
                }

                IncomeOptions = viewOptions.getBodyOptions();

                if (IncomeOptions != null) {

                    TargetOptions = templateStyle.getBodyOptions();

                    if (IncomeOptions.hasTextSizeRes()) {
                        TargetOptions.setTextSizeRes(IncomeOptions.getTextSizeRes());
                    }

                    if (IncomeOptions.hasTextSize()) {
                        TargetOptions.setTextSize(IncomeOptions.getTextSize());
                    }

                    if (IncomeOptions.hasColorRes()) {
                        TargetOptions.setColorRes(IncomeOptions.getColorRes());
                    }

                    if (IncomeOptions.hasColor()) {
                        TargetOptions.setColor(IncomeOptions.getColor());
                    }

                    // Same final text-size overwrite as for the title.
                    TargetOptions.setTextSize(IncomeOptions.resolveTextSize(TargetOptions.isAllCaps()));

                    if (IncomeOptions.hasTypefaceStyle()) {
                        TargetOptions.setTypefaceStyle(IncomeOptions.getTypefaceStyle());
                    }

                    if (IncomeOptions.hasClickable()) {
                        TargetOptions.setClickable(IncomeOptions.isClickable());
                    }
                }

                IncomeOptions = viewOptions.getCtaOptions();

                if (IncomeOptions != null) {

                    // CTA options also merge background and corner radius but carry no clickable
                    // flag; CTA clickability comes only from the setters.
                    TargetOptions = templateStyle.getCtaOptions();

                    if (IncomeOptions.hasBackgroundColorRes()) {
                        TargetOptions.setBackgroundColorRes(IncomeOptions.getBackgroundColorRes());
                    }

                    if (IncomeOptions.hasBackgroundColor()) {
                        TargetOptions.setBackgroundColor(IncomeOptions.getBackgroundColor());
                    }

                    if (IncomeOptions.hasTextSizeRes()) {
                        TargetOptions.setTextSizeRes(IncomeOptions.getTextSizeRes());
                    }

                    if (IncomeOptions.hasTextSize()) {
                        TargetOptions.setTextSize(IncomeOptions.getTextSize());
                    }

                    if (IncomeOptions.hasColorRes()) {
                        TargetOptions.setColorRes(IncomeOptions.getColorRes());
                    }

                    if (IncomeOptions.hasColor()) {
                        TargetOptions.setColor(IncomeOptions.getColor());
                    }

                    if (IncomeOptions.hasBackgroundColor()) {
                        TargetOptions.setBackgroundColor(IncomeOptions.getBackgroundColor());
                    }

                    if (IncomeOptions.hasCornerRadius()) {
                        TargetOptions.setCornerRadius(IncomeOptions.getCornerRadius());
                    }

                    // Same final text-size overwrite as for the title.
                    TargetOptions.setTextSize(IncomeOptions.resolveTextSize(TargetOptions.isAllCaps()));

                    if (IncomeOptions.hasTypefaceStyle()) {
                        TargetOptions.setTypefaceStyle(IncomeOptions.getTypefaceStyle());
                    }
                }

                ViewOptions MediaViewIncomeOptions = viewOptions.getMediaViewOptions();

                if (MediaViewIncomeOptions != null) {
                    ViewOptions MediaViewTargetOptions = templateStyle.getMediaViewOptions();

                    if (MediaViewIncomeOptions.hasBackgroundColorRes()) {
                        MediaViewTargetOptions.setBackgroundColorRes(MediaViewIncomeOptions.getBackgroundColorRes());
                    }

                    if (MediaViewIncomeOptions.hasBackgroundColor()) {
                        MediaViewTargetOptions.setBackgroundColor(MediaViewIncomeOptions.getBackgroundColor());
                    }

                    // This flag later reaches setMediaView as its addToList argument.
                    if (MediaViewIncomeOptions.hasClickable()) {
                        MediaViewTargetOptions.setClickable(MediaViewIncomeOptions.isClickable());
                    }

                }

            }

        } catch (Exception e) {
            CalreVelLogger.getInstance(getContext()).log(e);
        }
    }

    /**
     * Removes the shimmer look and applies the template's real colors. For both the CTA and the
     * card, a true hasBackgroundColorRes() means getBackgroundColorRes() is read as a color
     * resource; otherwise getBackgroundColor() is used directly as a color value.
     */
    private void applyTemplateStyle() {
        /*
        - Apply Template Style Options
         */
        try {

            // Clears the placeholder block and returns the width to wrap content so the view sizes
            // to its text.
            titleView.setBackgroundResource(android.R.color.transparent);
            titleView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleView.requestLayout();

            if (bodyView != null) {
                bodyView.setBackgroundResource(android.R.color.transparent);
                bodyView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            if (iconLayout != null) {
                iconLayout.setBackgroundResource(android.R.color.transparent);
            }

            int CTA_Background = 0;
            if (templateStyle.getCtaOptions().hasBackgroundColorRes()) {
                CTA_Background = ResourceUtil.getColor(getContext(), templateStyle.getCtaOptions().getBackgroundColorRes());
            } else {
                CTA_Background = templateStyle.getCtaOptions().getBackgroundColor();
            }
            ctaView.setBackground(DrawableUtil.makeSelector(CTA_Background, templateStyle.getCtaOptions().getCornerRadius()));

            ctaView.requestLayout();

            // The media background follows the same resource-or-raw rule as the CTA.
            if (mediaView != null) {
                int MediaVIew_Background = 0;

                if (templateStyle.getMediaViewOptions().hasBackgroundColorRes()) {
                    MediaVIew_Background = ResourceUtil.getColor(getContext(), templateStyle.getMediaViewOptions().getBackgroundColorRes());
                } else {
                    MediaVIew_Background = templateStyle.getMediaViewOptions().getBackgroundColor();
                }

                mediaView.setBackgroundColor(MediaVIew_Background);

            }

            // Stopped only when adLayout is a ShimmerLayout, before the card takes its real
            // colors.
            if (adLayout instanceof ShimmerLayout) ((ShimmerLayout) adLayout).stopShimmerAnimation();
            adLayout.requestLayout();

            // The same rule applies to the card background: if hasBackgroundColorRes() is true a
            // color resource is used, otherwise the raw getBackgroundColor() color.
            setCardBackgroundColor(templateStyle.getAdViewOptions().hasBackgroundColorRes() ? ResourceUtil.getColor(getContext(), templateStyle.getAdViewOptions().getBackgroundColorRes()) : templateStyle.getAdViewOptions().getBackgroundColor());

            // Radius, stroke color and stroke width are each set only when present, otherwise the
            // zero values from applyShimmerStyle remain. A stroke color resource takes precedence
            // over a raw stroke color.
            if (templateStyle.getAdViewOptions().hasCornerRadius()) {
                setRadius(templateStyle.getAdViewOptions().getCornerRadius());
            }

            if (templateStyle.getAdViewOptions().hasStrokeColorRes()) {
                setStrokeColor(ResourceUtil.getColor(getContext(), templateStyle.getAdViewOptions().getStrokeColorRes()));

            } else if (templateStyle.getAdViewOptions().hasStrokeColor()) {
                setStrokeColor(templateStyle.getAdViewOptions().getStrokeColor());
            }

            if (templateStyle.getAdViewOptions().hasStrokeWidth()) {
                setStrokeWidth(templateStyle.getAdViewOptions().getStrokeWidth());
            }

        } catch (Exception e) {
            CalreVelLogger.getInstance(getContext()).log(e);
        }
    }

    /**
     * Builds a UnifiedNativeAdView container and tells it which views hold the headline, body,
     * icon and call to action. It lets the media view attach to it, hands it the ad, then places
     * adLayout inside and adds the container to the card. When getNativeAd returns null nothing is
     * added and the card stays empty after reset.
     */
    private void renderGoogleAd(GenericNativeAd nativeAd) {
        /*
         * .
         * Render native google ad
         * .
         */
        try {

            // Only width and height are carried over from adLayout's params; other fields such as
            // margins are not.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adLayout.getLayoutParams().width, adLayout.getLayoutParams().height);
            Object NativeAd_Constructor = nativeAd.getClass().getDeclaredMethod("getNativeAd").invoke(nativeAd);

            // No AdChoices view is added on this path, so the choice layout is set to GONE and
            // takes no space.
            if (choiceLayout != null) choiceLayout.setVisibility(View.GONE);

            Class<?> UnifiedNativeAd_Class = getContext().getClassLoader().loadClass("com.google.android.gms.ads.formats.UnifiedNativeAd");

            if (NativeAd_Constructor != null) {

                Class<?> UnifiedNativeAdView_Class = getContext().getClassLoader().loadClass("com.google.android.gms.ads.formats.UnifiedNativeAdView");
                Object UnifiedNativeAdView_Constructor = UnifiedNativeAdView_Class.getDeclaredConstructor(Context.class).newInstance(getContext());

                ((ViewGroup) UnifiedNativeAdView_Constructor).setLayoutParams(layoutParams);

                Method setHeadlineView = UnifiedNativeAdView_Class.getDeclaredMethod("setHeadlineView", View.class);
                Method setBodyView = UnifiedNativeAdView_Class.getDeclaredMethod("setBodyView", View.class);
                Method setIconView = UnifiedNativeAdView_Class.getDeclaredMethod("setIconView", View.class);
                Method setCallToActionView = UnifiedNativeAdView_Class.getDeclaredMethod("setCallToActionView", View.class);

                Method getHeadline = UnifiedNativeAd_Class.getDeclaredMethod("getHeadline");
                Method getBody = UnifiedNativeAd_Class.getDeclaredMethod("getBody");
                Method getIcon = UnifiedNativeAd_Class.getDeclaredMethod("getIcon");

                // getIcon may return null, and then no icon view is built.
                Object NativeIcon_Constructor = getIcon.invoke(NativeAd_Constructor);
                Object NativeDrawable_Constructor = null;

                if (NativeIcon_Constructor != null) {
                    Class<?> Image_Class = getContext().getClassLoader().loadClass("com.google.android.gms.ads.formats.NativeAd$Image");
                    NativeDrawable_Constructor = Image_Class.getDeclaredMethod("getDrawable").invoke(NativeIcon_Constructor);
                }

                Method getCallToAction = UnifiedNativeAd_Class.getDeclaredMethod("getCallToAction");

                // The headline text is always set. It is registered with the container only
                // through a custom click view or, failing that, the shown view when titleClickable
                // is true; body and CTA follow the same pattern.
                if (titleView != null) {
                    titleView.setText((CharSequence) getHeadline.invoke(NativeAd_Constructor));

                    if (titleClickView != null) {
                        setHeadlineView.invoke(UnifiedNativeAdView_Constructor, titleClickView);

                    } else if (titleClickable) {
                        setHeadlineView.invoke(UnifiedNativeAdView_Constructor, titleView);
                    }
                }

                if (bodyView != null) {
                    bodyView.setText((CharSequence) getBody.invoke(NativeAd_Constructor));

                    if (bodyClickView != null) {
                        setBodyView.invoke(UnifiedNativeAdView_Constructor, bodyClickView);

                    } else if (bodyClickable) {
                        setBodyView.invoke(UnifiedNativeAdView_Constructor, bodyView);
                    }
                }

                // The icon is shown in a new ImageView sized with a copy of iconLayout's params.
                // When a custom icon click view is set, that view is registered and the ImageView
                // only displays.
                if (iconLayout != null && NativeDrawable_Constructor != null) {
                    ImageView adIcon = new ImageView(getContext());
                    adIcon.setLayoutParams(new ViewGroup.LayoutParams(iconLayout.getLayoutParams()));
                    adIcon.setImageDrawable((Drawable) NativeDrawable_Constructor);

                    if (iconClickView != null) {
                        setIconView.invoke(UnifiedNativeAdView_Constructor, iconClickView);
                    } else if (iconClickable) {
                        setIconView.invoke(UnifiedNativeAdView_Constructor, adIcon);
                    }

                    iconLayout.addView(adIcon);
                }

                if (ctaView != null) {
                    if (ctaView instanceof Button) {
                        ((Button) ctaView).setText((CharSequence) getCallToAction.invoke(NativeAd_Constructor));
                    } else if (ctaView instanceof TextView) {
                        ((TextView) ctaView).setText((CharSequence) getCallToAction.invoke(NativeAd_Constructor));
                    }

                    if (ctaClickView != null) {
                        setCallToActionView.invoke(UnifiedNativeAdView_Constructor, ctaClickView);
                    } else if (ctaClickable) {
                        setCallToActionView.invoke(UnifiedNativeAdView_Constructor, ctaView);
                    }
                }

                if (mediaView != null) {

                    if (mediaView.getListener() != null) {
                        // The media view receives the container so it can attach the media content
                        // there, along with both click flags.
                        mediaView.setAdView(nativeAd, (ViewGroup) UnifiedNativeAdView_Constructor, mediaClickable, mediaInList);

                    } else if (listener != null) {
                        mediaView.setAdView(nativeAd, (ViewGroup) UnifiedNativeAdView_Constructor, mediaClickable, mediaInList, new MatrixNativeAdMediaView.Listener() {

                            @Override
                            public void loadBanner(String banner, ImageView adBanner) {
                                listener.loadBanner(banner, adBanner);
                            }
                        });
                    }
                }

                // setNativeAd runs after every asset view has been set on the container.
                Method setNativeAd = UnifiedNativeAdView_Class.getMethod("setNativeAd", UnifiedNativeAd_Class);
                setNativeAd.invoke(UnifiedNativeAdView_Constructor, NativeAd_Constructor);

                ((ViewGroup) UnifiedNativeAdView_Constructor).addView(adLayout);
                // Done last: adLayout goes into the container and the container into this card.
                addView((View) UnifiedNativeAdView_Constructor);
            }

        } catch (Exception e) {
            CalreVelLogger.getInstance(getContext()).log(e);
        }
    }

    /**
     * A wrapper holding a unified native ad is rendered like a Google ad, and renderGoogleAd reads
     * getNativeAd again. Otherwise the wrapper's publisher ad view is added straight to the card,
     * and adLayout, detached by reset, is not shown.
     */
    private void renderPublisherAd(GenericNativeAd nativeAd) {
        /*
         * .
         * Render native publisher ad
         * .
         */
        try {

            Object NativeAd_Constructor = nativeAd.getClass().getDeclaredMethod("getNativeAd").invoke(nativeAd);

            if (NativeAd_Constructor != null) {
                renderGoogleAd(nativeAd);

            } else {
                addView((View) nativeAd.getClass().getDeclaredMethod("getPublisherAdView").invoke(nativeAd));
            }

        } catch (Exception e) {
            CalreVelLogger.getInstance(getContext()).log(e);
        }
    }

    /**
     * After this the listener is null, so reload, which passes this.listener, throws
     * IllegalArgumentException until a listener is supplied again.
     */
    public void destroy() {
        /*

        Destroy view and remove all child views.

         */

        if (mediaView != null) {
            mediaView.destroy();
        }

        removeAllViews();
        listener = null;
    }

    /**
     * Passes null options, so only the template replacement and the inflate happen.
     */
    public void inflateView(GenericTemplateStyle genericTemplateStyle, MatrixNativeAdViewListener listener) {
        /*
        - Inflate and display only ad layout with content options
        - Usage: Loading ad content and do something
         */
        inflateView(genericTemplateStyle, null, listener);
    }

    /**
     * The layout must contain the title, CTA, choice and root views, since they are used without
     * null checks; icon, body and media views may be absent. A null listener is detected only at
     * the end, after the layout has been inflated and styled.
     */
    public void inflateView(GenericTemplateStyle genericTemplateStyle, MatrixNativeAdViewOptions viewOptions, MatrixNativeAdViewListener listener) {
        /*
        - Inflate and display only ad layout with content options
        - Usage: Loading ad content and do something
         */
        applyViewOptions(genericTemplateStyle, viewOptions);

        // An earlier template or render goes first, so the lookups below find the new layout's views.
        removeAllViews();
        // inflate with this card as root attaches the layout to the card and returns the card, so
        // the lookups below search the whole card.
        View adView = inflate(getContext(), templateStyle.getLayout(), this);

        // IDs are resolved by name through ResourceUtil. These locals shadow the fields and reach
        // them only through the setters further down.
        ViewGroup iconLayout = (ViewGroup) adView.findViewById(ResourceUtil.getIdentifier(getContext(), "native_ad_ad_icon_layout"));
        ViewGroup choiceLayout = (ViewGroup) adView.findViewById(ResourceUtil.getIdentifier(getContext(), "native_ad_ad_choice_layout"));
        ViewGroup adLayout = (ViewGroup) adView.findViewById(ResourceUtil.getIdentifier(getContext(), "native_ad_root_layout"));

        TextView adTitle = (TextView) adView.findViewById(ResourceUtil.getIdentifier(getContext(), "native_ad_title_view"));
        TextView adBody = (TextView) adView.findViewById(ResourceUtil.getIdentifier(getContext(), "native_ad_body_view"));
        MatrixNativeAdMediaView mediaView = (MatrixNativeAdMediaView) adView.findViewById(ResourceUtil.getIdentifier(getContext(), "native_ad_media_view"));
        TextView callToActionView = (TextView) adView.findViewById(ResourceUtil.getIdentifier(getContext(), "native_ad_cta_btn"));

        TextOptions options = templateStyle.getTitleOptions();

        adTitle.setTextColor(options.hasColorRes() ? ResourceUtil.getColor(getContext(), options.getColorRes()) : options.getColor());
        adTitle.setAllCaps(options.isAllCaps());
        // The size is in pixels: a size resource is resolved through getDimension, otherwise the
        // raw size is used as pixels.
        adTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, options.hasTextSizeRes() ? ResourceUtil.getDimension(getContext(), options.getTextSizeRes()) : options.getTextSize());
        adTitle.setTypeface(null, options.getTypefaceStyle());

        // The boolean overload leaves any title click view set earlier, and that view still takes
        // precedence at render time.
        setAdTitle(adTitle, options.isClickable());

        if (adBody != null) {

            options = templateStyle.getBodyOptions();

            adBody.setTextColor(options.hasColorRes() ? ResourceUtil.getColor(getContext(), options.getColorRes()) : options.getColor());
            adBody.setAllCaps(options.isAllCaps());
            adBody.setTextSize(TypedValue.COMPLEX_UNIT_PX, options.hasTextSizeRes() ? ResourceUtil.getDimension(getContext(), options.getTextSizeRes()) : options.getTextSize());
            adBody.setTypeface(null, options.getTypefaceStyle());

            setAdBody(adBody, options.isClickable());
        }

        options = templateStyle.getCtaOptions();

        callToActionView.setTextColor(options.hasColorRes() ? ResourceUtil.getColor(getContext(), options.getColorRes()) : options.getColor());
        callToActionView.setAllCaps(options.isAllCaps());
        callToActionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, options.hasTextSizeRes() ? ResourceUtil.getDimension(getContext(), options.getTextSizeRes()) : options.getTextSize());
        callToActionView.setTypeface(null, options.getTypefaceStyle());

        // Sets ctaClickable to true. A CTA that is not a TextView has already failed at the cast
        // above.
        setAdCallToAction(callToActionView);

        ViewOptions options1 = templateStyle.getIconOptions();

        if (iconLayout != null) {
            setLayoutAdIcon(iconLayout, options1.isClickable());
        }
        setLayoutAd(adLayout);

        // Clears any children the template declares in the choice layout; the Facebook renderer
        // adds its own options view there.
        choiceLayout.removeAllViews();
        setLayoutAdChoice(choiceLayout, true);

        // The media view is always made clickable. The clickable option from the template decides
        // whether it joins the clickable list.
        setMediaView(mediaView, true, templateStyle.getMediaViewOptions().isClickable());

        // Runs after all setters have stored the views it paints.
        if (templateStyle != null) applyShimmerStyle();

        // Thrown after inflation and styling. Through the four-argument setAdView it is caught and
        // logged, and setAd is skipped.
        if (listener == null) {
            throw new IllegalArgumentException("Must setMatrixNativeAdViewListener not null");

        } else {
            setAdViewListener(listener);
        }

    }

    /**
     * Reuses the current template and listener with no view options, so only what the template
     * holds is applied.
     */
    public void reload() {
        /*
        - Reload view if needed
        - Usage: template style option changing, add/set/change options,...
         */
        inflateView(this.templateStyle, listener);
    }

    public void reset() {
        /*
         * .
         * Reset all views to default.
         * .
         */
        try {
            // Detaches adLayout from the template tree or from a previous render's SDK container
            // so a renderer can add it to a new container. With no ad layout the exception is
            // ignored here.
            if (adLayout.getParent() != null) ((ViewGroup) adLayout.getParent()).removeView(adLayout);

        } catch (Exception ignored) {

        }

        // Removes the previous SDK container or publisher view, along with whatever remains of the
        // inflated template.
        removeAllViews();

        // Drops the MediaView or ImageView a previous render placed here, so icons do not stack
        // up.
        if (iconLayout != null) iconLayout.removeAllViews();
        // Undoes the INVISIBLE the Facebook banner branch may have set.
        if (ctaView != null) ctaView.setVisibility(VISIBLE);
        if (choiceLayout != null) {
            choiceLayout.removeAllViews();
            // Hidden until the Facebook renderer shows it; the Google renderer sets it to GONE
            // instead.
            choiceLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * The style pass runs on the views while they are still in the template, before setAdView
     * moves adLayout into an SDK container. A null template skips the style pass.
     */
    public void setAd(GenericNativeAd nativeAd) {
        /*
        - This is mark that adLayout was loaded completely, apply default and custom template style
         */
        if (templateStyle != null) applyTemplateStyle();

        setAdView(nativeAd);
    }

    public void setAdBody(TextView adBody) {
        /*

        Sets the ad body.

         */
        setAdBody(adBody, true);
    }

    /**
     * Leaves bodyClickable as it is; a non-null click view overrides the flag at render time.
     */
    public void setAdBody(TextView adBody, View clickableBody) {
        /*

        Sets the ad body and the view that takes its clicks.

         */
        this.bodyView = adBody;
        this.bodyClickView = clickableBody;
    }

    public void setAdBody(TextView adBody, boolean clickable) {
        /*

        Sets the ad body.

         */
        this.bodyView = adBody;
        this.bodyClickable = clickable;
    }

    public void setAdCallToAction(View adCallToAction) {
        /*

        Sets the ad call to action. The view must be a TextView or Button.

         */
        setAdCallToAction(adCallToAction, true);
    }

    /**
     * A view that is not a TextView throws ClassCastException, and the previous CTA and click view
     * are kept.
     */
    public void setAdCallToAction(View adCallToAction, View clickableCta) {
        /*

        Sets the ad call to action and the view that takes its clicks.
        The call to action view must be a TextView or Button.

         */
        if (adCallToAction instanceof TextView) {
            this.ctaView = adCallToAction;
            this.ctaClickView = clickableCta;

        } else {
            throw new ClassCastException("Ad Call To Action must be TextView or Button!");
        }
    }

    public void setAdCallToAction(View adCallToAction, boolean clickable) {
        /*

        Sets the ad call to action. The view must be a TextView or Button.

         */
        if (adCallToAction instanceof TextView) {
            this.ctaView = adCallToAction;
            this.ctaClickable = clickable;

        } else {
            throw new ClassCastException("Ad Call To Action must be TextView or Button!");
        }
    }

    public void setAdTitle(TextView adTitle) {
        /*

        Sets the ad headline.

         */
        setAdTitle(adTitle, true);
    }

    public void setAdTitle(TextView adTitle, View clickableTitle) {
        /*

        Sets the ad headline and the view that takes its clicks.

         */
        this.titleView = adTitle;
        this.titleClickView = clickableTitle;
    }

    public void setAdTitle(TextView adTitle, boolean clickable) {
        /*

        Sets the ad headline.

         */
        this.titleView = adTitle;
        this.titleClickable = clickable;
    }

    /**
     * Throws before reset when no ad layout was set. Otherwise it resets, then dispatches on the
     * ad's channel; errors from reset or the dispatch are logged.
     */
    public void setAdView(GenericNativeAd nativeAd) {
        /*
        - Display ad
         */
        if (adLayout != null) {

            try {
                reset();

                switch (nativeAd.getChannel()) {

                    case FAN:
                        renderFacebookAd(nativeAd);
                        break;

                    case GAD:
                        renderGoogleAd(nativeAd);
                        break;

                    case DFP:
                        renderPublisherAd(nativeAd);
                        break;
                    // Any other channel leaves the card empty after reset.
                    default:

                }

            } catch (Exception o_O) {
                CalreVelLogger.getInstance(getContext()).log(o_O);
            }


        } else {
            throw new IllegalArgumentException("MatrixNativeAdView - layoutAd must be set");
        }
    }

    public void setAdView(GenericNativeAd nativeAd, GenericTemplateStyle genericTemplateStyle, MatrixNativeAdViewListener listener) {
        /*
        - Load only the ad
        - Usage: Change ad with different ad unit
         */
        setAdView(nativeAd, genericTemplateStyle, null, listener);

    }

    /**
     * Inflates, then shows the ad. Any exception, including the missing-listener one from
     * inflateView, is logged rather than thrown.
     */
    public void setAdView(GenericNativeAd nativeAd, GenericTemplateStyle genericTemplateStyle, MatrixNativeAdViewOptions viewOptions, MatrixNativeAdViewListener listener) {
        /*
        - Load only the ad
        - Usage: Change ad with different ad unit
         */
        try {
            inflateView(genericTemplateStyle, viewOptions, listener);
            setAd(nativeAd);

        } catch (Exception e) {
            CalreVelLogger.getInstance(getContext()).log(e);
        }
    }

    public void setAdView(GenericNativeAd nativeAd, TemplateStyle templateStyle, MatrixNativeAdViewListener listener) {
        /*
        - Load only ad layout with template option
        - Usage: Change ad with different ad unit and design
         */
        setAdView(nativeAd, templateStyle, null, listener);
    }

    /**
     * Converts the TemplateStyle into a GenericTemplateStyle with this view's context before
     * taking the generic path.
     */
    public void setAdView(GenericNativeAd nativeAd, TemplateStyle templateStyle, MatrixNativeAdViewOptions viewOptions, MatrixNativeAdViewListener listener) {
        /*
        - Load only ad layout with template option
        - Usage: Change ad with different ad unit and design
         */
        setAdView(nativeAd, GenericTemplateStyle.init(getContext(), templateStyle), viewOptions, listener);
    }

    public void setAdViewListener(MatrixNativeAdViewListener listener) {
        /*
        - Set ad layout listener
         */
        this.listener = listener;
    }

    /**
     * Required before setAdView, which throws IllegalArgumentException while this is null.
     */
    public void setLayoutAd(ViewGroup adLayout) {
        /*

        Sets the ad layout that holds the whole native ad content.

         */
        this.adLayout = adLayout;
    }

    public void setLayoutAdChoice(ViewGroup adChoiceLayout) {
        setLayoutAdChoice(adChoiceLayout, true);
    }

    public void setLayoutAdChoice(ViewGroup adChoiceLayout, boolean visible) {
        /*

        Set the layout that holds the ad choices (the AdChoices overlay) of this ad.

         */
        this.choiceLayout = adChoiceLayout;
        this.choiceVisible = visible;
    }

    public void setLayoutAdIcon(ViewGroup adIconLayout) {
        setLayoutAdIcon(adIconLayout, true);
    }

    /**
     * Leaves iconClickable as it is. The click view is used only on the Google path; the Facebook
     * path ignores it.
     */
    public void setLayoutAdIcon(ViewGroup adIconLayout, View clickable) {
        /*

        Sets the layout that holds the ad icon and the view that takes its clicks.

         */
        this.iconLayout = adIconLayout;
        this.iconClickView = clickable;
    }

    public void setLayoutAdIcon(ViewGroup adIconLayout, boolean clickable) {
        /*

        Sets the layout that holds the ad icon.

         */
        this.iconLayout = adIconLayout;
        this.iconClickable = clickable;
    }

    public void setMediaView(MatrixNativeAdMediaView mediaView) {
        /*

        Register a MatrixNativeAdMediaView to have it display the video/image of your ad.

        */

        setMediaView(mediaView, true, true);

    }

    /**
     * clickable goes to the media view's own setAdView. addToList controls membership in the
     * Facebook clickable list and is passed as mediaInList on the Google path.
     */
    public void setMediaView(MatrixNativeAdMediaView mediaView, boolean clickable, boolean addToList) {
        /*

        Register a MatrixNativeAdMediaView to have it display the video/image of your ad.

        */
        this.mediaView = mediaView;
        this.mediaClickable = clickable;
        this.mediaInList = addToList;
    }

}
