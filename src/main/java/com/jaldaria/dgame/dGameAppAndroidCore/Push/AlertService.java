/*
 * Started service that, on first creation, posts a notification built from an empty Notification
 * under NOTIFICATION_ID, and refuses binding by returning null from onBind.
 */
package com.jaldaria.dgame.dGameAppAndroidCore.Push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AlertService extends Service {
    // 通知的唯一id
    public static final int NOTIFICATION_ID = 1;
    /**
     * 首次创建服务时，系统将调用此方法来执行一次性设置程序（在调用 onStartCommand() 或 onBind() 之前）。
     * 如果服务已在运行，则不会调用此方法。该方法只被调用一次
     */
    @Override
    public void onCreate() {
        // 状态栏通知服务
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 构造一个通知对象
        Notification notification = new Notification();
        manager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Wraps an empty Intent in an activity PendingIntent under request code NOTIFICATION_ID with
     * the caller's flags, so calls with the same flags resolve to the same PendingIntent.
     */
    public PendingIntent getDefalutIntent(int flags) {
        // 返回一个PendingIntent意图对象，该对象点击时执行一个空的活动
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, new Intent(), flags);
        return pendingIntent;
    }

    /**
     * 调用 bindService() 绑定到服务时，系统调用此方法。
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
