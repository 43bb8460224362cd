/*
 * Connects to an optional OxAdjustPlugin through reflection, so the SDK works whether or not that
 * class is present. The constructor loads the plugin and its Callback interface and builds a
 * dynamic Proxy that routes every callback call to handleProxyCall. It registers that proxy
 * through setCallback on the plugin's INSTANCE. trackAdRevenue and trackEvent look up INSTANCE and
 * the target method again on each call, and return early when the class was not found.
 */
package com.adsdk.core;

import android.os.Bundle;

import com.adsdk.android.ads.config.ContextProvider;
import com.adsdk.android.ads.util.AdSdkLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 通过反射调用可选的 OxAdjustPlugin
 */
public class AdjustPluginBridge {

    /**
     * Set as soon as the plugin class loads, even if a later registration step fails; null makes
     * both tracking methods return at once.
     */
    public Class adjustClass;
    public static volatile AdjustPluginBridge instance;

    public AdjustPluginBridge() {
        try {
            adjustClass = Class.forName("com.adsdk.oxadjustplugin.OxAdjustPlugin");
            Class callbackClass = Class.forName("com.adsdk.oxadjustplugin.Callback");
            Object proxyInstance = Proxy.newProxyInstance(
                    callbackClass.getClassLoader(), new Class[]{callbackClass},
                    (proxy, method, args) -> callHandleProxyCall(this, proxy, method, args));
            Object adjustInstance = adjustClass.getField("INSTANCE").get(null);
            adjustClass.getMethod("setCallback", callbackClass).invoke(adjustInstance, proxyInstance);

        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            // Each listed failure, including an exception thrown inside setCallback and wrapped as
            // InvocationTargetException, is only logged as the plugin being absent.
            AdSdkLog.d("OxAdjustPlugin not found");
        }
    }

    /**
     * 获取AdjustPluginBridge单例
     *
     * @return AdjustPluginBridge单例
     */
    public static AdjustPluginBridge getInstance() {
        // The volatile field plus the second check under the lock make concurrent first calls
        // share one bridge and one callback registration.
        if (instance == null) {
            synchronized (AdjustPluginBridge.class) {
                if (instance == null) {
                    instance = new AdjustPluginBridge();
                }
            }
        }
        return instance;
    }

    public static Object callHandleProxyCall(AdjustPluginBridge bridge, Object o, Method method, Object[] objects) {
        return bridge.handleProxyCall(o, method, objects);
    }

    public void trackAdRevenue(String source, Bundle event) {
        if (adjustClass == null) return;
        try {
            Object adjustInstance = adjustClass.getField("INSTANCE").get(null);
            // getDeclaredMethod finds only methods declared on the plugin class itself, with
            // exactly the (String, Bundle) parameter list.
            Method trackMethod = adjustClass.getDeclaredMethod("trackAdRevenue", String.class, Bundle.class);
            trackMethod.invoke(adjustInstance, source, event);
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // The listed failures are logged and swallowed, so tracking never throws them to the
            // caller.
            AdSdkLog.e("Internal error in OxAdjustPlugin：" + e);
        }
    }

    public void trackEvent(String eventName, Bundle properties) {
        if (adjustClass == null) return;
        try {
            Object adjustInstance = adjustClass.getField("INSTANCE").get(null);
            Method trackAdRevenue = adjustClass.getDeclaredMethod("trackEvent", String.class, Bundle.class);
            trackAdRevenue.invoke(adjustInstance, eventName, properties);
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            AdSdkLog.e("Internal error in OxAdjustPlugin：" + e);
        }
    }

    private Object handleProxyCall(Object o, Method method, Object[] objects) {
        // Object methods are answered here, equals by proxy identity, so the proxy behaves sensibly in
        // equality checks and logs. Any other callback method returns null, which Proxy turns into
        // a NullPointerException for a primitive return type.
        switch (method.getName()) {
            case "getAdjustTokenMap":
                // Calls are matched by name only, so any method named getAdjustTokenMap gets the
                // same map.
                return ContextProvider.INSTANCE.getAdjustTokenMap();
            case "equals":
                return o == objects[0];
            case "hashCode":
                // hashCode and toString come from the bridge, so the proxy hashes and prints as
                // the bridge does.
                return this.hashCode();
            case "toString":
                return this.toString();
        }
        return null;
    }


}
