/*
 * Looks up the flag by resource name at run time, so a new country needs only a drawable named
 * flag_<code>.
 */
package valvinex.net.flagview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Locale;

/** Shows the flag of a country code (drawable flag_<code>; "BEST" for the optimal location). */
public class FlagImageView extends AppCompatImageView {

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Throws IllegalArgumentException for a code that has no flag. */
    public void setCountryCode(String countryCode) {
        // String.valueOf turns a null code into "null", so the lookup tries flag_null instead of
        // throwing NullPointerException. Locale.US makes the lower-casing the same on every device
        // locale, so "DE" gives flag_de and "BEST" gives flag_best.
        String name = "flag_" + String.valueOf(countryCode).toLowerCase(Locale.US);
        int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        // getIdentifier returns 0 when no drawable has that name.
        if (id == 0) throw new IllegalArgumentException("no flag for " + countryCode);
        setImageResource(id);
    }
}
