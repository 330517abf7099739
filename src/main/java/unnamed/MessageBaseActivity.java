/*
 * Base for message-center screens. Subclasses supply a layout that contains msc_toolbar, plus a
 * title; onCreate installs the toolbar as the action bar with an up arrow, and that arrow behaves
 * like Back.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fastvpn.proxychanger.surfvpn.R;

/** A message-center screen: its layout with the toolbar (msc_toolbar), its title and an up button. */
public abstract class MessageBaseActivity extends AppCompatActivity {
    public abstract int getLayoutId();

    public abstract String getToolbarTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the toolbar lookup returns null.
        setContentView(getLayoutId());
        Toolbar toolbar = findViewById(R.id.msc_toolbar);
        setSupportActionBar(toolbar);
        // After setSupportActionBar the action bar is the toolbar, so it is non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getToolbarTitle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up simply goes back rather than navigating to a parent screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
