/*
 * Stand-in for the game's main Activity. The game itself (its engine and scripts) is not part of this code:
 * this Activity forwards its lifecycle to the add-on layer and gives one button to each call that the game
 * makes into it.
 */
package com.fcxx.blob.hcdpp.ug.mig;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class GameActivity extends Activity {
    private LinearLayout buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getString(R.string.app_name));
        buttons.addView(title);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(buttons);
        setContentView(scroll);
    }
}
