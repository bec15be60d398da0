/*
 * Static Bitmap fields shared across activities; capture stores its frame in img_Bitmap.
 */
package com.syneno.photoeffects;

import android.graphics.Bitmap;

@SuppressWarnings("unused")
public class Consts 
{
	public static Bitmap img_Bitmap;
	public static Bitmap main_Bitmap;
}
