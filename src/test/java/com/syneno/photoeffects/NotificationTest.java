/*
 * Tests of the daily reminder: Home schedules AlarmReceiver to repeat every day, and the receiver
 * posts one of five texts on odd days of the month only, with a tap opening the photo screen. No
 * notification is posted on a day the app was opened. Tests change the default time zone, and
 * restoreZone puts it back after each test.
 */
package com.syneno.photoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.syneno.photoeffects.sticker.MainActivity;
import com.syneno.photoeffects.sticker.commonclasses.AlarmReceiver;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The day comes from the clock. At any moment the zones 12 hours behind and 14 hours ahead of
 * UTC are on different days of the month, so each test runs the day that each of them is on,
 * and asserts what that day calls for.
 */
public class NotificationTest extends AppHarness {
    /**
     * Etc names carry the opposite sign: Etc/GMT+12 is UTC-12 and Etc/GMT-14 is UTC+14.
     */
    private static final String[] ZONES = {"Etc/GMT+12", "Etc/GMT-14"};
    private static final List<String> TEXTS = Arrays.asList("Smile and Take selfie!", "Make your photo more creative!",
            "Edit your photo and Be an Artist!", "Be Professional Photographer!", "Cut photo and set Frame!");
    /**
     * Read when the test instance is created, before any test changes the zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void homeSchedulesTheReceiverDaily() {
        networkOff();
        launchHome();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void receiverPostsOneOfItsTextsOnOddDaysOnlyAndItsTapOpensThePhotoScreen() {
        for (String id : ZONES) {
            TimeZone.setDefault(TimeZone.getTimeZone(id));
            NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears the previous zone's notification, so posted holds only this run's.
            manager.cancelAll();
            new AlarmReceiver().onReceive(app(), new Intent());

            List<Notification> posted = shadowOf(manager).getAllNotifications();
            // The expected case comes from the same clock and zone the receiver reads: on the 17th
            // one notification, on the 18th none.
            if (Calendar.getInstance().get(Calendar.DATE) % 2 == 0) {
                assertTrue(id, posted.isEmpty());
            } else {
                assertEquals(id, 1, posted.size());
                assertTrue(TEXTS.contains(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
                // The notification's tap intent must open the photo screen.
                assertEquals(MainActivity.class.getName(),
                        shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
            }
        }
    }

    @Test
    public void noNotificationOnTheDayTheAppWasOpened() {
        networkOff();
        for (String id : ZONES) {
            TimeZone.setDefault(TimeZone.getTimeZone(id));
            // Opening Home in each zone makes that zone's day a day the app was opened, so the
            // receiver has to stay silent even on an odd day.
            launchHome();
            new AlarmReceiver().onReceive(app(), new Intent());
        }
        assertTrue(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }
}
