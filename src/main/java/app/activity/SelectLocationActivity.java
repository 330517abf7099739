/*
 * Hosts three server-list screens as tabs of one TabActivity and remembers which tab the user last
 * viewed. onCreate builds the tabs in a fixed order, restores the saved index through
 * AppPreference, and only then attaches the change listener, which maps each tab tag back to the
 * same index. The back icon closes the screen.
 */
package app.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;

import androidx.appcompat.widget.AppCompatImageView;

import app.utils.AppPreference;

import com.fastvpn.proxychanger.surfvpn.R;

public class SelectLocationActivity
        extends TabActivity {

    private final String className = SelectLocationActivity.class.getName();


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_location);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        TabHost tabHost = findViewById(android.R.id.tabhost);
        // These tags are the keys saveTabSelection matches, so a renamed tag must be renamed there
        // too, or its selection is stored as 0.
        TabHost.TabSpec spec1 = tabHost.newTabSpec("server_1");
        TabHost.TabSpec spec2 = tabHost.newTabSpec("server_2");
        TabHost.TabSpec spec3 = tabHost.newTabSpec("server_3");

        spec1.setIndicator("SUPER FAST");
        // None of these intents sets the auto_connect extra, so each list activity falls back to
        // its default of true.
        spec1.setContent(new Intent(this, ServerListSuperFastActivity.class));

        spec2.setIndicator("Server 1");
        spec2.setContent(new Intent(this, ServerList1Activity.class));

        spec3.setIndicator("Server 2");
        spec3.setContent(new Intent(this, ServerList2Activity.class));


        tabHost.addTab(spec1);
        tabHost.addTab(spec2);
        tabHost.addTab(spec3);

        // Runs before the listener is attached, so restoring the tab does not write the preference
        // back.
        tabHost.setCurrentTab(AppPreference.get(this).getTabSelect());
        tabHost.setOnTabChangedListener(this::saveTabSelection);


        ivBack.setOnClickListener(this::onBackClicked);

    }

    /**
     * Indexes follow the addTab order. For example, choosing the tab tagged server_3 (labelled
     * Server 2) stores 2, and the next onCreate opens it again; any other tag stores 0.
     */
    private void saveTabSelection(String tagIndicator){
        if(tagIndicator.equalsIgnoreCase("server_1")){
            AppPreference.get(this).setTabSelect(0);
        }else if(tagIndicator.equalsIgnoreCase("server_2")){
            AppPreference.get(this).setTabSelect(1);
        }else if(tagIndicator.equalsIgnoreCase("server_3")){
            AppPreference.get(this).setTabSelect(2);
        }else{
            AppPreference.get(this).setTabSelect(0);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }


}
