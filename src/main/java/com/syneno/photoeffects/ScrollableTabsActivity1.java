package com.syneno.photoeffects;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The Recommend screen: holds the Hot fragment and hands it the Back key.
 */
public class ScrollableTabsActivity1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrollable_tabs);
    }

    @Override
    public void onBackPressed() {
        ((Hot) getSupportFragmentManager().findFragmentById(R.id.hot)).onBackPressed();
    }
}
