// Stand-in for the Baidu location SDK (com.baidu.location), which is not served: a device
// service. It reports the location it was given (setLocation, by a test or a setting) to the
// registered listener on the main thread when started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation current;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The location every client reports from now on; null means no fix. */
    public static void setLocation(BDLocation location) {
        current = location;
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * The option is ignored, so the fix always carries its address and district. The Baidu SDK
     * gives address details only when setIsNeedAddress(true) asks for them.
     */
    public void start() {
        started = true;
        final BDLocation location = current;
        if (location == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
