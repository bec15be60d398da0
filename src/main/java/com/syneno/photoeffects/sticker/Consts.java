/*
 * Two public static Bitmap fields that any class can read or replace.
 */
package com.syneno.photoeffects.sticker;

import android.graphics.Bitmap;

public class Consts {
    public static Bitmap img_Bitmap;
    public static Bitmap main_Bitmap;
}
