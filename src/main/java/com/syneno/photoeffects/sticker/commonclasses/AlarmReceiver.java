/*
 * Broadcast receiver that posts a notification with one of five random messages. It posts only on
 * odd days of the month, and only when the day differs from PhotoEditorApplication.getDate(). It
 * builds a PendingIntent to MainActivity, adds the default notification sound, app icons and a
 * vibration pattern, and posts under the current MID. Tapping the notification opens MainActivity
 * and dismisses the notification.
 */
package com.syneno.photoeffects.sticker.commonclasses;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.syneno.photoeffects.R;
import com.syneno.photoeffects.sticker.MainActivity;
import com.syneno.photoeffects.sticker.app.PhotoEditorApplication;

import java.util.Calendar;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver
{

    /**
     * Id passed to notify. It is incremented after each post, so a later notify from the same
     * instance uses a new id instead of replacing the earlier notification.
     */
    int MID=1;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.print(">>>>>>>....alarm received ");
        Calendar calendar=Calendar.getInstance();
        // Calendar.DATE is the day of the month, 1 to 31. For example, the 15th passes the odd-day
        // check and the 16th does not.
        int currentdate=calendar.get(Calendar.DATE);
        // Notify only on odd days of the month
        if(currentdate%2!=0)
        {

        Logger.print(">>>>>>>....today ddate - = currentdate"+currentdate);
        // When the stored value equals today's day, only a log line is written and no notification
        // is posted.
        if(PhotoEditorApplication.getDate()==currentdate)
            Logger.print(">>>>  noti ny ave...");
        else {
            Logger.print(">>>>  noti avse ...");

            String text1 = "Smile and Take selfie!";
            String text2 = "Make your photo more creative!";
            String text3 = "Edit your photo and Be an Artist!";
            String text4 = "Be Professional Photographer!";
            String text5 = "Cut photo and set Frame!";
            String [] texts={text1,text2,text3,text4,text5};
            Random r = new Random();
            // Returns 0 to 4, matching the five texts.
            int textIndex = r.nextInt(texts.length);


            long when = System.currentTimeMillis();
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(context, MainActivity.class);
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
            // closed instead of a second copy being stacked.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent
            // and updates its extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Bitmap largeIcon=BitmapFactory.decodeResource(context.getResources(),R.drawable.appicon);

            Logger.print(">>>>>>>....alarm received 2222222");
            String appname=context.getResources().getString(R.string.app_name);
            NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(
                    context).setSmallIcon(R.drawable.notiicon)
                    .setLargeIcon(largeIcon).setContentTitle("" + appname)
                    .setContentText("" + texts[textIndex]).setSound(alarmSound)
                    .setAutoCancel(true).setWhen(when)
                    .setContentIntent(contentIntent)
                    .setVibrate(new long[]{500, 200, 500, 200});
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // only for Lollipop and newer versions
                mNotifyBuilder.setLargeIcon(largeIcon).setSmallIcon(R.drawable.notiicon);
            }

            Logger.print(">>>>>>>....alarm received 3333 ");
            notificationManager.notify(MID, mNotifyBuilder.build());

            MID++;
        }
        }
    }



}
