/*
 * Checks that FeatureItemLayout inflates its own layout when built from a Context. setTitle and
 * setButtonAction fill in the title and button texts, and the listener given with the button text
 * fires when the whole item view is clicked, not only the button.
 */
package app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fastvpn.proxychanger.surfvpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureItemLayoutTest {

    @Test
    public void inflatesItsLayoutAndRoutesTheButtonClickToTheWholeItem() {
        FeatureItemLayout item = new FeatureItemLayout(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda record the click, since a lambda can only capture
        // effectively final locals.
        boolean[] clicked = {false};
        item.setTitle("Speed test");
        item.setButtonAction("Start", v -> clicked[0] = true);

        assertEquals("Speed test", ((TextView) item.findViewById(R.id.tv_title_feature_layout)).getText().toString());
        assertEquals("Start", ((TextView) item.findViewById(R.id.tv_button_feature_layout)).getText().toString());
        View whole = item.findViewById(R.id.all_view_feature_item);
        whole.performClick();
        assertTrue(clicked[0]);
    }
}
