/*
 * Holds app-wide values in static fields: preference key strings, screen size, counters, an ad
 * unit id with its ad object, and a lazily created instance. Every class reads and writes the same
 * copies, so a value set by one screen is seen by all others.
 */
package com.syneno.photoeffects.sticker.commonclasses;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Static state shared across the app. screenwidth and screenHeight stay 0 until
 * AdScreen.setScreenSize measures the display.
 */
public class Appdata {
	
	public static final String MyPREFERENCES = "MyPreferences" ;
	public static final String SELECTED_PHOTO = "SELECTED_PHOTO" ;
	public static int RateDialogVariable=0;
	/**
	 * AdScreen divides screenwidth by 5, 3.5 and 3.35 to size grid items, so while it is still 0
	 * all of those sizes are 0.
	 */
	public static int screenwidth=0,screenHeight=0;
	/**
	 * Public and writable; if set back to null, the next getInstance call builds a fresh object.
	 */
	public static Appdata instance;
	public static int adcounter=0;
	 public static final String IS_PASSWORD_SET = "is_password_set";
	 public static final String PASSWORD = "password";
	 public static final String ANSWER = "answer";
	 public static final String QUESTION_NUMBER = "question_number";
	 public static final String IS_RATED = "is_rated";
	 public static final String MAIN_SCREEN = "main_screen";
	 public static final String NUM_OF_TIMES_APP_OPENED = "num_of_times_app_opened";
	 public static final String SPLASH_SCREEN = "splash_screen";
	 public static final String PASSWORD_CHECK_SCREEN = "password_check_screen";
	 public static final String FIRST_TIME_PASSWORD_SET_SCREEN = "first_time_password_set_screen";
	 public static final String PASSWORD_RECOVER_SET_SCREEN = "password_recover_set_screen";
	 public static final String PASSWORD_RECOVERY_SCREEN = "password_recovery_screen";
	 public static final String NEW_APP_INSTALL_DIALOG_BOX = "new_app_install_dialog_box";
	 public static final String ALL_APPS = "all_apps";
	 public static final String APP_LOCK = "app_lock";
	 public static final String LOCKED = "locked";
	 public static final String UNLOCKED = "unlocked";
	 public static final String ad_id_inter = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	 /**
	  * Starts null as a static reference, so a single ad object is shared by every caller.
	  */
	 public static InterstitialAd mInterstitialAd;
	
	/**
	 * Creates the instance on the first call and returns it afterwards; the null check has no
	 * locking.
	 */
	public static Appdata getInstance()
	{
		
		if(instance==null)
			instance= new Appdata();
		
		return instance;
	}	 
	
}
