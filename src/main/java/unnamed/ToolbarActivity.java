/*
 * A base activity that wires up its action bar and treats the home button as back. Only the
 * layout-id overload of setContentView is overridden, so the View overloads skip the toolbar
 * lookup.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fastvpn.proxychanger.surfvpn.R;

/**
 * An activity whose layout's toolbar (id "toolbar") becomes its action bar when the content view
 * is set. The home button goes back.
 */
public class ToolbarActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View toolbar = findViewById(R.id.toolbar);
        // instanceof also rules out null, so a layout without that id leaves the default action
        // bar as it is.
        if (toolbar instanceof Toolbar) {
            setToolbar((Toolbar) toolbar);
        }
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
