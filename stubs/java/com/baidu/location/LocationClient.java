// A stand-in for Baidu location's LocationClient: hands on the host's location, as Android's
// LocationManager reports it.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** New fixes from the host while started. */
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Starts: on the main looper the listeners get the host's last known location (GPS first if
     * opened, then network), and then every new fix until stop(). No location, no call.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = manager();
        if (manager != null) {
            for (String provider : providers()) {
                try {
                    manager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
                } catch (RuntimeException e) {
                    // provider missing or not allowed: its fixes are not handed on
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(lastKnownLocation());
            }
        });
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        LocationManager manager = manager();
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    public boolean isStarted() {
        return started;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private String[] providers() {
        return option.openGps
                ? new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[] {LocationManager.NETWORK_PROVIDER};
    }

    private Location lastKnownLocation() {
        LocationManager manager = manager();
        if (manager == null) {
            return null;
        }
        for (String provider : providers()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (RuntimeException e) {
                // provider missing or not allowed
            }
        }
        return null;
    }

    private void deliver(Location location) {
        if (!started || location == null) {
            return;
        }
        BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude());
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(fix);
        }
    }
}
