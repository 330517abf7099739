/*
 * Implements the native ad view's three image hooks through one shared load(). An empty or null
 * URL hides the target ImageView at once. Any other URL goes to Picasso with a callback whose only
 * action is to hide the view if loading fails. Nothing here makes a view visible again, so an
 * ImageView that is reused after one bad URL stays GONE.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calrevel.nativead.MatrixNativeAdViewListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Loads a native ad's images with Picasso. An image without a URL, or one that fails to load,
 * takes its view out of the ad, so a broken image never shows.
 */
public class AdViewErrorListener implements MatrixNativeAdViewListener {

    public AdViewErrorListener(Context context) {
    }

    @Override
    public void loadIcon(String url, ImageView imageView) {
        load(url, imageView);
    }

    @Override
    public void loadBanner(String url, ImageView imageView) {
        load(url, imageView);
    }

    @Override
    public void loadAdChoice(String url, ImageView imageView) {
        load(url, imageView);
    }

    private static void load(String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        Picasso.get().load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                imageView.setVisibility(View.GONE);
            }
        });
    }
}
