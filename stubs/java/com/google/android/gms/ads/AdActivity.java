// Stand-in for Google Mobile Ads (play-services-ads, not available): the full-screen ad screen that interstitials and
// rewarded videos show on. It shows the placeholder's title and text and a close button; a press on it tells the ad
// that it was closed, then the screen finishes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_BODY = "body";

    /** What the shown ad does when the user closes it. */
    private static Runnable onClose;

    /**
     * The library starts this screen itself and has no such method; here each ad calls it, and a
     * later call replaces the close action of the one before.
     */
    public static void show(Context context, String title, String body, Runnable closed) {
        onClose = closed;
        Intent intent = new Intent(context, AdActivity.class).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_BODY, body);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.DKGRAY);
        for (String extra : new String[]{EXTRA_TITLE, EXTRA_BODY}) {
            TextView text = new TextView(this);
            text.setTextColor(Color.WHITE);
            text.setText(getIntent().getStringExtra(extra));
            layout.addView(text);
        }
        Button close = new Button(this);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setOnClickListener(view -> {
            Runnable closed = onClose;
            onClose = null;
            if (closed != null) closed.run();
            finish();
        });
        layout.addView(close);
        setContentView(layout);
    }
}
