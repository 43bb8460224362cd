/*
 * A singleton bridge to OxDiscoveryPlugin that reaches the plugin through reflection on the class
 * stored in pluginClass. The constructor installs a dynamic Proxy for the plugin's Callback,
 * routed by InvocationRouter kind 1 back into handleProxyCall. handleProxyCall fans plugin events
 * out to several trackers and answers remote-config lookups. The revenue methods and the TCF push
 * read the plugin's static INSTANCE and invoke named methods with ContextProvider.appContext as
 * the first argument. Reflection failures there are logged, not thrown.
 */
package com.adsdk.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.zxa02;

import com.adsdk.android.ads.config.ContextProvider;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.oxdiscoveryplugin.Callback;
import com.adsdk.oxdiscoveryplugin.OxDiscoveryPlugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class DiscoveryPluginBridge {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built bridge.
     */
    public static volatile DiscoveryPluginBridge instance;
    /**
     * The revenue methods and scheduleCallbackRegistration return early while this is null.
     */
    public Class pluginClass;

    public static DiscoveryPluginBridge getInstance() {
        if (instance == null) {
            synchronized (DiscoveryPluginBridge.class) {
                if (instance == null) {
                    instance = new DiscoveryPluginBridge();
                }
            }
        }
        return instance;
    }

    /**
     * Static entry point used by InvocationRouter to reach the private proxy handler.
     */
    public static Object dispatchProxyCall(DiscoveryPluginBridge bridge, Object proxy, Method method, Object[] args) {
        return bridge.handleProxyCall(proxy, method, args);
    }

    /**
     * Static entry point that forwards to the private pushTcStringNow.
     */
    public static void dispatchPushTcString(DiscoveryPluginBridge bridge) {
        bridge.pushTcStringNow();
    }

    private void pushTcStringNow() {
        try {
            // A missing value reads as "", and an empty string is logged and nothing is sent to
            // the plugin.
            String tcString = ConsentStringStore.getInstance().getString("IABTCF_TCString", "");
            AdSdkLog.d("tcString ：" + tcString);
            if (TextUtils.isEmpty(tcString)) {
                AdSdkLog.d("tcString empty");
                return;
            }
            // INSTANCE is a static field, so get receives null instead of an object.
            Object pluginInstance = this.pluginClass.getField("INSTANCE").get(null);
            // getDeclaredMethod only finds methods declared on the plugin class itself, and the
            // parameter types must be exactly Context and String.
            this.pluginClass.getDeclaredMethod("trackTCFConsent", Context.class, String.class).invoke(pluginInstance, ContextProvider.appContext, tcString);
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            AdSdkLog.e("Internal error in OxDiscoveryPlugin：" + e);
        }
    }

    /**
     * Dispatches on the method name alone. Object's equals, hashCode and toString also arrive
     * through the proxy, so they are answered here with the bridge's own implementations.
     */
    private Object handleProxyCall(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "onEventTracked":
                // The plugin passes the event name first and the bundle second; all four trackers
                // receive the same pair in that order.
                String eventName = (String) args[0];
                Bundle bundle = (Bundle) args[1];
                ThirdPartyEventTracker.getInstance().trackEvent(eventName, bundle);
                AdjustPluginBridge.getInstance().trackEvent(eventName, bundle);
                EventTracker2.INSTANCE.trackEvent(eventName, bundle);
                AdEventReporter.trackEvent(eventName, bundle);
                return null;
            case "getRcDouble":
                // The boxed Double from the helper is returned straight to the plugin as the
                // proxy's result.
                return OxRemoteConfigHelper.getDouble((String) args[0], (Double) args[1]);
            case "equals":
                return Boolean.valueOf(equals(args[0]));
            case "onDailyLevelChanged":
                // Only levels 1 and 2 reach KeywordsManager; for example, level 3 returns null and
                // changes nothing.
                int level = ((Integer) args[0]).intValue();
                if (level == 1) {
                    KeywordsManager.getInstance().setDailyLevel(1);
                    return null;
                }
                if (level != 2) {
                    return null;
                }
                KeywordsManager.getInstance().setDailyLevel(2);
                return null;
            case "hashCode":
                return Integer.valueOf(hashCode());
            case "onEventTrackedRevenue":
                AdjustPluginBridge.getInstance().trackAdRevenue((String) args[0], (Bundle) args[1]);
                return null;
            case "toString":
                return toString();
            case "onBeforeTrackingEvent":
                KeywordsManager.getInstance().syncAdjustAttribution();
                return null;
            // Null is only valid for methods that return void or an object; a callback method with
            // a primitive return type would make the proxy throw NullPointerException.
            default:
                return null;
        }
    }

    /**
     * The parameter list must match the plugin method exactly, with Long.TYPE and Integer.TYPE for
     * the primitives; invoke unboxes the Long and Integer values passed in.
     */
    public void trackAdmobRevenue(String str, String str2, String str3, String str4, long value, int precision, int extra) {
        if (this.pluginClass == null) {
            return;
        }
        try {
            Object pluginInstance = this.pluginClass.getField("INSTANCE").get(null);
            this.pluginClass.getDeclaredMethod("logAdmobImpressionRevenue", Context.class, String.class, String.class, String.class, String.class, Long.TYPE, Integer.TYPE, Integer.TYPE).invoke(pluginInstance, ContextProvider.appContext, str, str2, str3, str4, Long.valueOf(value), Integer.valueOf(precision), Integer.valueOf(extra));
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            AdSdkLog.e("Internal error in OxDiscoveryPlugin:" + e);
        }
    }

    /**
     * As with the AdMob variant, the revenue is passed as a primitive double and the last argument
     * as a primitive int, and the signature must match the plugin's exactly.
     */
    public void trackMaxImpressionRevenue(String str, double revenue, String str2, String str3, String str4, String str5, String str6, String str7, String str8, int extra) {
        if (this.pluginClass == null) {
            return;
        }
        try {
            Object pluginInstance = this.pluginClass.getField("INSTANCE").get(null);
            this.pluginClass.getDeclaredMethod("logMaxImpressionRevenue", Context.class, String.class, Double.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE).invoke(pluginInstance, ContextProvider.appContext, str, Double.valueOf(revenue), str2, str3, str4, str5, str6, str7, str8, Integer.valueOf(extra));
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            AdSdkLog.e("Internal error in OxDiscoveryPlugin：" + e);
        }
    }

    public DiscoveryPluginBridge() {
        try {
            // Lets the catch clause name ClassNotFoundException.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading INSTANCE directly loads the plugin class before any reflection is tried.
            OxDiscoveryPlugin plugin = OxDiscoveryPlugin.INSTANCE;
            this.pluginClass = OxDiscoveryPlugin.class;
            // Every call the plugin makes on this proxy goes to InvocationRouter kind 1 and from
            // there to handleProxyCall on this bridge.
            Object callbackProxy = Proxy.newProxyInstance(Callback.class.getClassLoader(), new Class[]{Callback.class}, new InvocationRouter(this, 1));
            Object pluginInstance = this.pluginClass.getField("INSTANCE").get(null);
            // Here getMethod is used, so setCallback must be public, though it may be inherited,
            // unlike the declared-only lookups elsewhere.
            this.pluginClass.getMethod("setCallback", Callback.class).invoke(pluginInstance, callbackProxy);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            // Failure is only logged at debug level; construction completes and pluginClass keeps
            // whatever value it had already been given.
            AdSdkLog.d("OxDiscoveryPlugin not found：" + e);
        }
    }

    public void scheduleCallbackRegistration() {
        if (this.pluginClass == null) {
            return;
        }
        // Posts a zxa02 built with this bridge and 15 to the SdkRuntime handler, to run after 500
        // ms.
        SdkRuntime.getInstance().getHandler().postDelayed(new zxa02(this, 15), 500L);
    }
}
