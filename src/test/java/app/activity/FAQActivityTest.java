/*
 * Starts FAQActivity and checks three things: the toolbar title text, the up arrow on the support
 * action bar, and that an answer string is on screen. Clicking home must then finish the activity.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.fastvpn.proxychanger.surfvpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Test
    public void showsTheAnswersUnderItsTitledToolbarAndGoesBackByIt() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();

        assertEquals(faq.getString(R.string.faq_tittle), ((TextView) faq.findViewById(R.id.tv_toolbar_title)).getText().toString());
        ActionBar bar = faq.getSupportActionBar();
        assertNotNull(bar);
        // DISPLAY_HOME_AS_UP is a bit flag, so it is tested with a mask instead of equality.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ArrayList<View> answers = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case.
        faq.getWindow().getDecorView().findViewsWithText(answers, faq.getString(R.string.faq_answer_1), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(answers.isEmpty());

        // Robolectric sends the click through onOptionsItemSelected, where home must call finish.
        shadowOf(faq).clickMenuItem(android.R.id.home);
        assertTrue(faq.isFinishing());
    }
}
