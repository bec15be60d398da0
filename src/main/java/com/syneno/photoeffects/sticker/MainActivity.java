/*
 * Decodes the file whose path arrives in the Appdata.SELECTED_PHOTO extra and shows it as the
 * whole content view in a plain ImageView.
 */
package com.syneno.photoeffects.sticker;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.syneno.photoeffects.sticker.commonclasses.Appdata;

/**
 * Shows the photo whose path comes under Appdata.SELECTED_PHOTO.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        String path = getIntent().getStringExtra(Appdata.SELECTED_PHOTO);
        // Without the extra the ImageView is left empty instead of decoding a null path; a file
        // that fails to decode also leaves it empty.
        if (path != null) {
            photo.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        setContentView(photo);
    }
}
