// Stand-in for Google datatransport (TransportBackendDiscovery): the service whose metadata lists
// the transport backends. It is not declared in the manifest, so no backend is found.
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransportBackendDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
