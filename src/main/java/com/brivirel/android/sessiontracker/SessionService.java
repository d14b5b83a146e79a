package com.brivirel.android.sessiontracker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.session.SessionTracker;

/**
 * Runs while a session is started, so that removing the app's task from recents stops the
 * session at once.
 */
public final class SessionService extends Service {
    public static int a;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        SessionTracker.getInstance().changeState(202);
        stopSelf();
    }
}
