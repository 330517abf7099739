/*
 * Converts between lists of AdSizeSpec and the SDK's zztw size object, mapping fluid specs to
 * AdSize.FLUID and all others to fixed width-by-height sizes.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ads.zztw;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdSizeUtil {
  public static AdSizeSpec getFirstSize(List<AdSizeSpec> list, AdSizeSpec spec) {
    // The spec argument is ignored, and an empty list throws IndexOutOfBoundsException.
    return list.get(0);
  }

  public static zztw buildAdSize(Context context, List<AdSizeSpec> list) {
    List adSizes = new ArrayList<>();
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      AdSizeSpec spec = (AdSizeSpec) iterator.next();
      if (spec.fluid) {
        adSizes.add(AdSize.FLUID);
      } else {
        adSizes.add(new AdSize(spec.width, spec.height));
      }
    }
    // The array keeps the list order, and an empty list yields an empty size array.
    AdSize[] sizes = (AdSize[]) adSizes.toArray(new AdSize[adSizes.size()]);
    return new zztw(context, sizes);
  }

  public static AdSizeSpec fromAdSize(zztw adSize) {
    if (adSize.zzccg) {
      // A fluid size always comes back as width -3 and height 0, whatever dimensions zztw holds.
      return new AdSizeSpec(-3, 0, true);
    } else {
      return new AdSizeSpec(adSize.width, adSize.height, false);
    }
  }
}
