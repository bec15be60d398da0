/*
 * Shows the setting layout as its own screen with the title "Setting", and does nothing beyond
 * that.
 */
package com.syneno.photoeffects.sticker.commonclasses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syneno.photoeffects.R;

public class Setting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        setTitle("Setting");
    }
}
