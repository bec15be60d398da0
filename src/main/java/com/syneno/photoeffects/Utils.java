package com.syneno.photoeffects;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static state of the Recommend screen: the wallpapers shown and the screen size.
 */
public class Utils {
    public static ArrayList<HashMap<String, String>> DisplayItem;
    public static int screen_width, screen_height;
}
