package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for JPush's cn.jpush.android.service.JCommonService (the SDK is not on Maven Central):
 * the service the push host keeps alive; it stays started and can be bound.
 */
public class JCommonService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starting it does no push work here, unlike the JPush service.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
