/*
 * Checks under Robolectric how PushNotify schedules and cancels reminder alarms and alarm timers,
 * and how AlarmReceiver and AlertService turn them into notifications. Each test starts the game
 * activity, then inspects the shadow AlarmManager and NotificationManager captured in start. appIn
 * sets the app's process importance so the receiver's foreground check can be driven both ways,
 * and remind sets one reminder and returns the alarm due next.
 */
package com.jaldaria.dgame.dGameAppAndroidCore.Push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jaldaria.dgame.dGameAppAndroidCore.R;
import com.jaldaria.dgame.dGameAppAndroidCore.dGameAppAndroidActivity;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushNotifyTest {
    dGameAppAndroidActivity activity;
    /**
     * Shadows of the activity's system services, read back after each call to see what was
     * scheduled or posted.
     */
    ShadowAlarmManager alarms;
    ShadowNotificationManager notifications;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(dGameAppAndroidActivity.class);
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Replaces the process list the ActivityManager reports with a single entry for this package
     * at the given importance.
     */
    void appIn(int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), 0, null);
        info.importance = importance;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    ShadowAlarmManager.ScheduledAlarm remind() {
        // The ID -7 comes back as 7 in the payload and as the notification ID, and months count
        // from 1: the 3 here matches Calendar.MARCH in the test below.
        PushNotify.setReminder(activity, true, "daily", -7, "Title", "Text", 2030, 3, 14, 9, 30, 15, false);
        return alarms.peekNextScheduledAlarm();
    }

    @Test
    public void reminderSchedulesExactWakeUpCarryingTheReminder() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = remind();

        Calendar at = Calendar.getInstance();
        at.set(2030, Calendar.MARCH, 14, 9, 30, 15);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.isAllowWhileIdle());
        // Calendar.getInstance keeps the current millisecond field, which set leaves alone, so
        // both times are compared in whole seconds.
        assertEquals(at.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        // The PendingIntent's saved intent targets AlarmReceiver and carries the reminder as a
        // string extra under KEY_NOTIFY.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
        NotifyObject reminder = NotifyObject.from(intent.getStringExtra("KEY_NOTIFY"));
        assertEquals(7, (int) reminder.type);
        assertEquals("Title", reminder.title);
        assertEquals("Text", reminder.content);
        assertEquals(R.drawable.ic_launcher, reminder.icon);
        assertEquals(activity.getPackageName(), reminder.packageName);

        // Each ID keeps its own alarm, and a repeating one comes back every day.
        PushNotify.setReminder(activity, true, "weekly", 3, "Title", "Text", 2030, 3, 13, 9, 30, 15, true);
        // The weekly reminder is set a day earlier than the daily one, so peekNextScheduledAlarm
        // now returns it and shows the one-day repeat interval.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void cancelRemovesTheAlarmAndWithNoneOnlyLogs() {
        // Cancelling before anything was scheduled changes nothing but logs cancel null daily once
        // under the PushNotify tag.
        PushNotify.setReminder(activity, false, "daily", 7, "Title", "Text", 2030, 3, 14, 9, 30, 15, false);
        assertEquals(1, ShadowLog.getLogsForTag("PushNotify").stream().filter(item -> item.msg.equals("cancel null daily")).count());

        remind();
        // Cancelling with 7 removes the alarm that remind set with -7 under the same daily ID.
        PushNotify.setReminder(activity, false, "daily", 7, "Title", "Text", 2030, 3, 14, 9, 30, 15, false);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void firedReminderNotifiesInBackgroundOnlyAndOpensTheGame() {
        // While the app is in the foreground the fired reminder posts no notification.
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        alarms.fireAlarm(remind());
        // Notifications are counted only after the main looper has run its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());

        // A cached process counts as background, so this firing posts under ID 7 on channel_01
        // with the launcher icon.
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        alarms.fireAlarm(remind());
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = notifications.getNotification(7);
        assertEquals("channel_01", notification.getChannelId());
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        // Tapping the notification opens the game activity.
        assertEquals(dGameAppAndroidActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A payload that can't be read posts nothing and throws nothing.
        new AlarmReceiver().onReceive(activity, new Intent().putExtra("KEY_NOTIFY", "not a reminder"));
        assertEquals(1, notifications.size());
    }

    @Test
    public void alarmTimerStartsServiceForItsActionUntilCancelled() {
        // Request code 5 and the action identify the timer; the map's entries become string extras
        // on the intent.
        PushNotify.setAlarmTimer(activity, 5, 123456789L, "com.example.TICK", Collections.singletonMap("k", "v"));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger time is used as given, in milliseconds, with no conversion.
        assertEquals(123456789L, alarm.getTriggerAtMs());
        assertTrue(alarm.isAllowWhileIdle());
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        assertEquals(5, shadowOf(alarm.operation).getRequestCode());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.example.TICK", intent.getAction());
        assertEquals("v", intent.getStringExtra("k"));

        // Cancelling with the same action and request code leaves no alarm scheduled.
        PushNotify.cancelAlarmTimer(activity, "com.example.TICK", 5);
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void alertServicePostsItsNotificationWhenCreated() {
        // setupService runs the service's onCreate, after which its notification is already
        // posted.
        Robolectric.setupService(AlertService.class);
        assertNotNull(notifications.getNotification(AlertService.NOTIFICATION_ID));
    }
}
