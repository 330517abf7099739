/*
 * Contract for loading a message's image from its URL into a view.
 */
package unnamed;

import android.widget.ImageView;

/** Loads a message's image from its URL into a view. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url);
}
