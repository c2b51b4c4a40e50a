/*
 * Schedules wake-up alarms with AlarmManager. setReminder packs a NotifyObject into a broadcast
 * for AlarmReceiver, keyed by the hash of a string ID, and either schedules or cancels it.
 * setAlarmTimer and cancelAlarmTimer do the same for a service intent named by an action and a
 * numeric timer ID. Setting and cancelling must build matching PendingIntents, with the same
 * target, action and request code, because extras play no part in the match.
 */
package com.jaldaria.dgame.dGameAppAndroidCore.Push;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.jaldaria.dgame.dGameAppAndroidCore.R;

import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

public class PushNotify {
    public static void setReminder(Activity activity, boolean bSet, String ID, int type, String title, String text, int year, int month, int day, int hour, int minute, int second, boolean bRepeat) {
        AlarmManager alarmMgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        NotifyObject obj = new NotifyObject();
        // Negative types are made positive, so type -5 posts under ID 5 and shares a slot with
        // type 5.
        obj.type = Math.abs(type);
        obj.title = title;
        obj.content = text;
        obj.icon = R.drawable.ic_launcher; // 指定在状态栏中显示的通知图标
        obj.packageName = activity.getPackageName();
        // 指定接收提醒的广播
        Intent newIntent = new Intent(activity, AlarmReceiver.class);
        // If serialization fails the extra is missing; the alarm still fires, but AlarmReceiver
        // can't decode it and shows nothing.
        try {
            newIntent.putExtra("KEY_NOTIFY", NotifyObject.to(obj));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (bSet) {
            // The request code is ID's hash code (0 for a null ID). FLAG_CANCEL_CURRENT discards
            // any PendingIntent already held under it, so setting the same ID again replaces the
            // earlier reminder; different IDs with equal hashes share that slot.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(activity, Objects.hashCode(ID), newIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            Log.i("PushNotify", "setReminder " + ID + " " + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);
            // 取出设置提醒时间
            Calendar calendar = Calendar.getInstance();
            // Calendar months start at 0, so month 3 becomes March. The millisecond field is left
            // at the current time's value. A time already in the past makes the alarm fire right
            // away.
            calendar.set(year, month - 1, day, hour, minute, second);
            long firstTime = calendar.getTimeInMillis();

            // Repeats daily from firstTime; from KitKat on, the system treats setRepeating as
            // inexact, so repeated reminders can drift. One-shot reminders use the most exact call
            // the SDK level offers: allow-while-idle from M, an alarm clock from Lollipop, and
            // setExact from KitKat.
            if (bRepeat && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //  循环提醒
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, AlarmManager.INTERVAL_DAY, alarmIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, firstTime, alarmIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alarmMgr.setAlarmClock(new AlarmManager.AlarmClockInfo(firstTime, alarmIntent), alarmIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP, firstTime, alarmIntent);
            } else {
                if (!bRepeat) {
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, firstTime, alarmIntent);
                } else {
                    //  循环提醒
                    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, AlarmManager.INTERVAL_DAY, alarmIntent);
                }
            }
        } else {
            // FLAG_NO_CREATE returns the existing PendingIntent or null. This intent matches the
            // one used when setting because extras are ignored, so the ID hash decides which
            // reminder is cancelled.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(activity, Objects.hashCode(ID), newIntent, PendingIntent.FLAG_NO_CREATE);
            if (alarmIntent != null) {
                Log.i("PushNotify", "cancel " + ID);
                alarmMgr.cancel(alarmIntent);
            } else {
                Log.i("PushNotify", "cancel null " + ID);
            }
        }
    }

    /**
     * Extras from intentMap travel with the intent. With flags 0, a PendingIntent already held for
     * the same action and timerID is returned unchanged, so its earlier extras stay in effect
     * while the trigger time is replaced.
     */
    public static void setAlarmTimer(Context context, int timerID, long triggerTime, String action, Map<String, String> intentMap) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (intentMap != null) {
            for (String k : intentMap.keySet()) {
                intent.putExtra(k, intentMap.get(k));
            }
        }
        PendingIntent sender = PendingIntent.getService(context, timerID, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerTime, sender), sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, sender);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, sender);
        }
    }

    /**
     * Rebuilds the intent with the same action and timerID as setAlarmTimer, which matches its
     * PendingIntent regardless of extras and so cancels that alarm. When no such alarm exists,
     * getService makes a new PendingIntent and the cancel has no effect.
     */
    public static void cancelAlarmTimer(Context context, String action, int timerID) {
        Intent intent = new Intent();
        intent.setAction(action);
        PendingIntent sender = PendingIntent.getService(context, timerID, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
