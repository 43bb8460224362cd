// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig).
// No Remote Config server can be reached: setDefaultsAsync(resId) reads the bundled defaults XML
// (<defaultsMap><entry><key/><value/></entry>...</defaultsMap>) and the getters answer from it.
// As a small local server: when the app's files folder holds remote_config.xml (the same format),
// fetchAndActivate succeeds and activates its values over the defaults; without that file the fetch
// fails. Task listeners run on the main thread.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0d;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    // The process's application; a new process (a new application) starts with a new instance.
    private Context owner;

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context application = applicationContext();
        if (instance == null || instance.owner != application) {
            instance = new FirebaseRemoteConfig();
            instance.owner = application;
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = applicationContext();
        if (context == null) {
            return Tasks.forException(new IllegalStateException("No application context"));
        }
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            readEntries(parser, read);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    // Reads each <entry>'s <key> and <value> into the map.
    private static void readEntries(XmlPullParser parser, Map<String, String> read) throws Exception {
        String tag = null;
        String key = null;
        String value = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.END_TAG) {
                if ("entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        read.put(key, value);
                    }
                    key = null;
                    value = null;
                }
                tag = null;
            } else if (event == XmlPullParser.TEXT && tag != null) {
                if ("key".equals(tag)) {
                    key = parser.getText();
                } else if ("value".equals(tag)) {
                    value = parser.getText();
                }
            }
            event = parser.next();
        }
    }

    public Task<Boolean> fetchAndActivate() {
        Context context = applicationContext();
        File served = context == null ? null : new File(context.getFilesDir(), "remote_config.xml");
        if (served == null || !served.isFile()) {
            return Tasks.forException(new IOException("Remote Config server can't be reached"));
        }
        Map<String, String> read = new HashMap<>();
        try (Reader reader = new FileReader(served)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);
            readEntries(parser, read);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            activated.putAll(read);
        }
        return Tasks.forResult(Boolean.TRUE);
    }

    public String getString(String key) {
        synchronized (defaults) {
            String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
            return value == null ? DEFAULT_VALUE_FOR_STRING : value;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim();
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    // Internal continuation of a fetch followed by activation: the activation reports the
    // fetch's outcome.
    public static Task<Boolean> hn04jk(Task fetchTask, Task task) {
        if (fetchTask.isSuccessful()) {
            return Tasks.forResult(Boolean.FALSE);
        }
        Exception e = fetchTask.getException();
        return Tasks.forException(e != null ? e : new IOException("Fetch failed"));
    }

    // The application of the running process; Firebase normally learns it from its init provider.
    private static Context applicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
