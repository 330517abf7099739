/*
 * Builds one onboarding page from fragment arguments. newInstance packs an OnboardingItem's bundle
 * together with a style and a layout id. onCreateView restores the item, picks a layout, inflates
 * it, and fills views that it finds by name through ResourceHelper. Each text comes from its
 * string resource when that id is positive, otherwise from the item's plain string. bindText then
 * applies optional TextConfig styling.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.valvinex.support.ui.TextConfig;

/**
 * One onboarding page: icon, title and description of an OnboardingItem. The splash page uses the
 * splash layout of the style, the other pages the onboarding one; a layout given by id wins.
 */
public class OnboardingFragment extends Fragment {

    static Fragment newInstance(OnboardingItem item, int style) {
        return newInstance(item, style, 0);
    }

    /**
     * A layoutRes of 0 means no explicit layout. The keys "style" and "layout_res" are read back
     * in onCreateView and must stay in step with it.
     */
    static Fragment newInstance(OnboardingItem item, int style, int layoutRes) {
        Bundle args = item.toBundle();
        args.putInt("style", style);
        args.putInt("layout_res", layoutRes);
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        OnboardingItem item = new OnboardingItem();
        // Requires the arguments set by newInstance. The item is rebuilt from the same bundle that
        // toBundle filled.
        item.restoreFromBundle(getArguments());
        int style = getArguments().getInt("style");
        int layout = getArguments().getInt("layout_res");
        // Any non-positive id counts as no layout given, not only 0.
        if (layout <= 0) {
            layout = item.isSplash() ? SplashStyleResolver.getFragmentSplashStyle(context, style)
                    : SplashStyleResolver.getOnboardingStyle(context, style);
        }
        View view = inflater.inflate(layout, container, false);
        // Views are looked up by resource name. Every layout the style resolver can return must
        // therefore define obs_iv_icon, obs_tv_title and obs_tv_description, or the calls below
        // act on a null view.
        ImageView icon = view.findViewById(ResourceHelper.getViewId(context, "obs_iv_icon"));
        icon.setImageResource(item.getIcon());
        bindText(view.findViewById(ResourceHelper.getViewId(context, "obs_tv_title")),
                item.getTitleRes() > 0 ? getString(item.getTitleRes()) : item.getTitle(), item.getTitleConfig());
        bindText(view.findViewById(ResourceHelper.getViewId(context, "obs_tv_description")),
                item.getDescriptionRes() > 0 ? getString(item.getDescriptionRes()) : item.getDescription(), item.getDescConfig());
        return view;
    }

    /**
     * A resource id of 0 in the config keeps the layout's own colour or size.
     */
    private void bindText(TextView textView, String text, TextConfig config) {
        textView.setText(text);
        if (config == null) {
            return;
        }
        if (config.getTextColorRes() > 0) {
            textView.setTextColor(ResourceColorUtil.getColor(textView.getContext(), config.getTextColorRes()));
        }
        if (config.getTextSizeRes() > 0) {
            // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(config.getTextSizeRes()));
        }
        // Colour, size and gravity are applied only when set, but all-caps is always applied, so a
        // config with caps off overrides caps set by the layout.
        textView.setAllCaps(config.isAllCaps());
        if (config.getGravity() != 0) {
            textView.setGravity(config.getGravity());
        }
    }
}
