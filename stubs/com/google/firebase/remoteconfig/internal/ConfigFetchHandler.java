// Stand-in for a Firebase Remote Config internal (ConfigFetchHandler): no server can be reached,
// so every fetch continuation ends unsuccessfully.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Date;

public class ConfigFetchHandler {

    public static Task hn01jk(ConfigFetchHandler handler, Date fetchTime, Task task) {
        return Tasks.forException(new IOException("Remote Config server can't be reached"));
    }

    public static Task hn03jk(FetchResponse response, ConfigContainer container) {
        return Tasks.forResult(response);
    }

    public static class FetchResponse {
    }
}
