/*
 * Shows the FAQ screen in fullscreen, with a title and an up button on the action bar. The layout
 * comes from getLayoutId(). initViews() does its setup after super.initViews(), and the toolbar
 * field is filled by FAQActivity_ViewBinding.
 */
package app.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import valvinex.exitad.R;

import butterknife.BindView;

import unnamed.BaseToolbarActivity;

/**
 * Here R is valvinex.exitad.R. This app's own resources need the full package name, as in the
 * layout and title below.
 */
public class FAQActivity extends BaseToolbarActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return com.fastvpn.proxychanger.surfvpn.R.layout.activity_faq;
    }

    @Override
    public void initViews() {
        super.initViews();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // tvTitle is not declared in this class, so it comes from BaseToolbarActivity.
        tvTitle.setText(com.fastvpn.proxychanger.surfvpn.R.string.faq_tittle);


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
