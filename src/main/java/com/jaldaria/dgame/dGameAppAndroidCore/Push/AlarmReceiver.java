/*
 * Turns a scheduled alarm broadcast into a status-bar notification. onReceive rebuilds a
 * NotifyObject from the string extra "KEY_NOTIFY", which PushNotify.setReminder writes. It drops
 * the object when the app's process is in the foreground and otherwise passes it to
 * notifyByAlarmByReceiver. That method looks up the NotificationManager and calls notifyMsg, which
 * picks a notification builder by SDK level, points the tap action at dGameAppAndroidActivity and
 * posts the result with obj.type as the notification ID.
 */
package com.jaldaria.dgame.dGameAppAndroidCore.Push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.jaldaria.dgame.dGameAppAndroidCore.dGameAppAndroidActivity;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
    private NotificationManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("PushNotify", "onReceive");
        // 取出Intent里的附加值，并转为自定义NotifyObject对象
        String text = intent.getStringExtra("KEY_NOTIFY");
        // Any failure here is caught and only printed, and the broadcast then ends with no
        // notification; this covers a missing extra (a null text makes NotifyObject.from throw)
        // and bytes that don't deserialize to a NotifyObject.
        try {
            NotifyObject obj = NotifyObject.from(text);
            if (obj != null) {
                // A reminder that fires while the app is in the foreground is thrown away, not
                // kept for later.
                if (!isOnForground(context, obj.packageName)) {
                    notifyByAlarmByReceiver(context, obj);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断应用是否在前台
     */
    private boolean isOnForground(Context context, String packageName) {
        // Returns true when a running process has a name equal to packageName and importance
        // IMPORTANCE_FOREGROUND; a process that is merely visible or in the background gives
        // false. A null process list also counts as not in the foreground, so the notification is
        // still shown.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Public entry point that also accepts a NotifyObject built elsewhere, and it ignores a null
     * context or object. The current time is passed as the send time, so notifyMsg's positive-time
     * check passes. obj.type becomes the notification ID, so a later notification of the same type
     * replaces the one on screen; a null type fails when unboxed to int.
     */
    public static void notifyByAlarmByReceiver(Context context, NotifyObject obj) {
        if(context == null || obj == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notifyMsg(context, obj, obj.type, System.currentTimeMillis(), manager);
    }

    /**
     * Builds and posts one notification. A null manager is looked up from the context. Nothing is
     * posted when alarmToSendTime is zero or negative, or below Jelly Bean, where no branch
     * assigns notification.
     */
    private static void notifyMsg(Context context, NotifyObject obj, int notifyID, long alarmToSendTime, NotificationManager manager) {
        if(context == null || obj == null) return;
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (alarmToSendTime > 0) {
            Notification notification = null;
            // 创建intent对象
            Intent intent = new Intent(context, dGameAppAndroidActivity.class);
            // The "param" extra is attached only when it has non-blank text: " " is dropped, "a"
            // is kept.
            if (obj.param != null && obj.param.trim().length() > 0) {
                intent.putExtra("param", obj.param);
            }
            // The PendingIntent created next uses request code 1 and the same activity intent for
            // every notification, so all of them share one PendingIntent. FLAG_UPDATE_CURRENT lets
            // the newest "param" replace the one held by notifications still on screen.
            String content = obj.content;
            // 创建一个PendingIntent对象
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Android O and later need a channel. Creating "channel_01" again on every call is
            // harmless, because re-creating an existing channel keeps the settings the user
            // changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channel_id = "channel_01";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                String channelName = "notice";
                String channelDesc = "notice";
                NotificationChannel notificationChannel = new NotificationChannel(channel_id, channelName, importance);
                notificationChannel.setDescription(channelDesc);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.enableVibration(true);
                //最后在notificationmanager中创建该通知渠道
                manager.createNotificationChannel(notificationChannel);

                // 通过builder 来构建
                Notification.Builder builder = new Notification.Builder(context, channel_id);
                Notification.Builder builder1 = builder.setAutoCancel(true)
                        // 设置PendingIntent
                        .setContentIntent(pendingIntent)
                        .setContentTitle(obj.title)
                        .setContentText(obj.content).setOngoing(false).setSmallIcon(obj.icon)
                        //  通知默认的声音 震动 呼吸灯
                        .setDefaults(Notification.DEFAULT_ALL).setWhen(System.currentTimeMillis());
                // Sub-text is set only when non-blank, the same rule every branch applies.
                if (obj.subText != null && obj.subText.trim().length() > 0)
                    builder1.setSubText(obj.subText);
                notification = builder1.build();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 通过builder 来构建
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                NotificationCompat.Builder builder1 = // 设置状态栏内的小图标
                        builder.setContentTitle(obj.title)
                                .setContentText(content).setSmallIcon(obj.icon)
                                //  通知默认的声音 震动 呼吸灯
                                .setDefaults(Notification.DEFAULT_ALL)
                                // 设置PendingIntent
                                .setContentIntent(pendingIntent)
                                // 自己维护通知的消失
                                .setAutoCancel(true).setOngoing(false)
                                // 设置通知时间，默认为系统发出通知的时间，通常不用设置
                                .setWhen(System.currentTimeMillis());
                if (obj.subText != null && obj.subText.trim().length() > 0)
                    builder1.setSubText(obj.subText);
                notification = builder1.build();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Notification.Builder builder = new Notification.Builder(context);
                Notification.Builder builder1 = builder.setAutoCancel(true)
                        // 设置PendingIntent
                        .setContentIntent(pendingIntent)
                        .setContentTitle(obj.title)
                        .setContentText(obj.content).setOngoing(false).setSmallIcon(obj.icon)
                        //  通知默认的声音 震动 呼吸灯
                        .setDefaults(Notification.DEFAULT_ALL).setWhen(System.currentTimeMillis());

                if (obj.subText != null && obj.subText.trim().length() > 0)
                    builder1.setSubText(obj.subText);
                notification = builder1.build();
            }
            if (notification != null)
                manager.notify(notifyID, notification);
        }
    }
}
