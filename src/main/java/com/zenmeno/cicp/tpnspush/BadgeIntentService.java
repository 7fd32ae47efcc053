/*
 * A started service that hands one badge count to BadgerUtils.setNotificationBadge and then stops
 * itself.
 */
package com.zenmeno.cicp.tpnspush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Applies the badge count it is started with ("badgeCount"), then stops.
 */
public class BadgeIntentService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent nothing is set. A missing extra reads as 0, which setNotificationBadge
        // treats as clearing the badge.
        if (intent != null) {
            BadgerUtils.setNotificationBadge(this, intent.getIntExtra("badgeCount", 0));
        }
        // stopSelf(startId) stops only if no newer start has arrived. START_NOT_STICKY keeps the
        // system from recreating the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
