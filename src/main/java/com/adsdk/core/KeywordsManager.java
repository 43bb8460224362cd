/*
 * A lazily created singleton that holds user-targeting values: attribution channel and campaign, a
 * daily engagement level and a deep-user flag. It saves them to shared preferences as one JSON
 * string and turns them into AppLovin targeting keywords. initialize restores the saved values and
 * detects Adjust. onMediationSet then refreshes attribution, resets the daily level on a new day
 * and applies the keywords, but only for MAX. Setters and the attribution refresh write to
 * preferences only when a value actually changes. A remote-config bitmask decides which kinds of
 * keyword may be sent.
 */
package com.adsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adsdk.android.ads.config.ContextProvider;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KeywordsManager {
    /**
     * Set by checkAdjustSdk. Every Adjust call is skipped while this is false.
     */
    public boolean adjustAvailable;
    public String campaign;
    public String channel;
    public boolean deepUser;
    public int dailyLevel;
    public boolean initialized;
    public static volatile KeywordsManager instance;

    public KeywordsManager() {
        adjustAvailable = false;
        channel = null;
        campaign = null;
        deepUser = false;
        dailyLevel = 0;
    }

    /**
     * Double-checked locking: the volatile field lets most callers skip the lock once the instance
     * exists.
     */
    public static KeywordsManager getInstance() {
        if (instance == null) {
            synchronized (KeywordsManager.class) {
                if (instance == null) {
                    instance = new KeywordsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null and empty values are stored as the literal "unknown", so a missing attribution still
     * produces a keyword.
     */
    public final String valueOrUnknown(String value) {
        return TextUtils.isEmpty(value) ? "unknown" : value;
    }

    /**
     * Keeps ASCII letters and digits and replaces every other character with '_', without changing
     * the length. For example "my-camp 1" becomes "my_camp_1". Null or empty input is returned as
     * is.
     */
    public final String sanitizeKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return keyword;
        }
        char[] chars = new char[keyword.length()];
        for (int i = 0; i < keyword.length(); i++) {
            char c = keyword.charAt(i);
            if (c >= 'a' && c <= 'z') {
                chars[i] = c;
            } else if (c >= 'A' && c <= 'Z') {
                chars[i] = c;
            } else if (c >= '0' && c <= '9') {
                chars[i] = c;
            } else {
                chars[i] = '_';
            }
        }
        return new String(chars);
    }

    public String getChannel() {
        return sanitizeKeyword(channel);
    }

    public String getCampaign() {
        return sanitizeKeyword(campaign);
    }

    public final void checkAdjustSdk() {
        try {
            // Checks by reflection whether the Adjust class is on the classpath, so the SDK works
            // when Adjust is not bundled.
            Class.forName("com.adjust.sdk.Adjust");
            adjustAvailable = true;
        } catch (ClassNotFoundException e) {
            adjustAvailable = false;
            AdSdkLog.d("Adjust sdk not included");
        }
    }

    /**
     * Copies the Adjust device id into a Firebase user property. It stops early when Adjust is
     * absent, there is no attribution yet or no app context is set.
     */
    public void syncAdjustAttribution() {
        if (!adjustAvailable) return;
        AdjustAttribution attribution = Adjust.getDefaultInstance().getAttribution();
        if (attribution == null) return;

        Context c = ContextProvider.appContext;
        if (c == null) return;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(c);
        setAdjustUserProperty(attribution.adid, firebaseAnalytics);
    }

    public final void setAdjustUserProperty(String value, FirebaseAnalytics firebaseAnalytics) {
        if (TextUtils.isEmpty(value)) return;
        firebaseAnalytics.setUserProperty("adjust_id", value);
    }

    /**
     * The day index is whole UTC days since the epoch: 172800000 ms gives 2. On the very first
     * call the stored default of 0 differs from today, so the method returns true. On a new day
     * the level goes back to 0 and the new day is saved.
     */
    public final boolean resetDailyLevelOnNewDay(Context context) {
        SharedPreferences sp = context.getSharedPreferences("OxSDK_keywords_and_user_properties", Context.MODE_PRIVATE);
        long lastDay = sp.getLong("last_load_timestamp", 0);
        long currentDay = System.currentTimeMillis() / 1000 / 60 / 60 / 24;

        if (lastDay == currentDay) {
            return false;
        }

        setDailyLevel(0);
        sp.edit().putLong("last_load_timestamp", currentDay).apply();
        return true;
    }

    /**
     * Other mediations leave the keywords untouched.
     */
    public void onMediationSet(Mediation mediation) {
        Context c = ContextProvider.appContext;
        if (c == null) return;
        if (mediation == Mediation.MAX){
            refreshAdjustAttribution();
            boolean newDay = resetDailyLevelOnNewDay(c);
            applyKeywords(c, newDay);
        }
    }

    /**
     * A UAC campaign from remote config wins unless it is empty or "default_campaign"; in that
     * case the channel is always "google". Otherwise the Adjust network and campaign are used.
     * Both values are normalized with valueOrUnknown before comparing, so a null attribution that
     * is already stored as "unknown" does not trigger another save.
     */
    public final void refreshAdjustAttribution() {
        if (!adjustAvailable) return;

        // 获取UAC配置
        String uacChannel = "google";
        String uacCampaign = OxRemoteConfigHelper.getUacCampaign();
        boolean hasUac = !TextUtils.isEmpty(uacCampaign) &&
                !TextUtils.equals(uacCampaign, "default_campaign");

        // 获取最新Adjust数据（作为备选）
        String adjustChannel = null;
        String adjustCampaign = null;
        if (!hasUac) {
            AdjustAttribution attribution = Adjust.getDefaultInstance().getAttribution();
            if (attribution != null) {
                adjustChannel = attribution.network;
                adjustCampaign = attribution.campaign;
            }
        }

        // 优先使用UAC数据
        String finalChannel = hasUac ? uacChannel : adjustChannel;
        String finalCampaign = hasUac ? uacCampaign : adjustCampaign;

        // 仅当实际变化时才更新（避免不必要的操作）
        if (!TextUtils.equals(valueOrUnknown(finalChannel), channel) ||
                !TextUtils.equals(valueOrUnknown(finalCampaign), campaign)) {

            channel = valueOrUnknown(finalChannel);
            campaign = valueOrUnknown(finalCampaign);
            saveKeywords();
        }
    }


    /**
     * Tests every bit of type against the allowed mask. For example a mask of 5 (binary 101)
     * allows types 1 and 4 but not 2.
     */
    public final boolean isKeywordTypeAllowed(int type) {
        int keywordType = OxRemoteConfigHelper.getAllowedKeywordType();
        return (keywordType & type) == type;
    }

    public final void applyKeywords(Context c, boolean daily) {
        // The keywords are appended to the list that remote config returns.
        List<String> keywords = OxRemoteConfigHelper.getKeywords();

        if (!TextUtils.isEmpty(channel) && isKeywordTypeAllowed(1)) {
            keywords.add("channel:" + getChannel());
        }
        if (!TextUtils.isEmpty(campaign) && isKeywordTypeAllowed(2)) {
            keywords.add("campaign:" + getCampaign());
        }
        if (isKeywordTypeAllowed(4)) {
            String level = "unknown";
            // Level 0 counts as Medium on the first load of a new day and as Low otherwise. Levels
            // 1 and 2 map to Medium and High, and any other value sends "unknown".
            switch (dailyLevel) {
                case 0:
                    level = daily ? "Medium" : "Low";
                    break;
                case 1:
                    level = "Medium";
                    break;
                case 2:
                    level = "High";
                    break;
            }
            keywords.add("UserGroup:" + level);
        }
        if (deepUser && isKeywordTypeAllowed(8)) {
            keywords.add("DepthUser:true");
        }
        if (isKeywordTypeAllowed(32) && isNewUser()) {
            keywords.add("is_new_user:true");
        }
        if (isKeywordTypeAllowed(16)) {
            double ltv = LtvCalculator.getAdLtv();
            double mediumCheckpoint = OxRemoteConfigHelper.getAdLtvMedium();
            double highCheckpoint = OxRemoteConfigHelper.getAdLtvHigh();
            // If the checkpoints are misconfigured, no LTV keyword is sent. For example, with
            // medium 0.5 and high 2.0, an LTV of 1.0 gives LTV_Medium and 2.0 gives LTV_High.
            if (mediumCheckpoint >= highCheckpoint) {
                AdSdkLog.e("High ltv should be bigger than medium ltv");
            } else {
                if (ltv < mediumCheckpoint) {
                    keywords.add("LTV:LTV_Low");
                } else if (ltv < highCheckpoint) {
                    keywords.add("LTV:LTV_Medium");
                } else {
                    keywords.add("LTV:LTV_High");
                }
            }
        }
        AppLovinSdk.getInstance(c).getTargetingData().setKeywords(keywords);
        AdSdkLog.d("Applovin Keywords:" + keywords);
    }

    public final boolean isNewUser() {
        int daysCount = EventTracker2.INSTANCE.getInstallDays();
        // A negative day count is treated as unknown, so the user is not tagged as new.
        if (daysCount < 0) return false;
        return daysCount <= OxRemoteConfigHelper.getDaysOfNewUser();
    }

    /**
     * Writes all four fields as one JSON string. Without an app context nothing is saved.
     */
    public final void saveKeywords() {
        Context c = ContextProvider.appContext;
        if (c == null) return;
        try {
            JSONObject json = new JSONObject();
            json.put("channel", channel);
            json.put("campaign", campaign);
            json.put("daily_level", dailyLevel);
            json.put("deep_user", deepUser);
            String value = json.toString();
            SharedPreferences sp = c.getSharedPreferences("OxSDK_keywords_and_user_properties", Context.MODE_PRIVATE);
            sp.edit().putString("keywords_json", value).apply();
            AdSdkLog.d("Applovin Keywords Changing:" + value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields missing from the JSON keep their current values. If parsing fails partway, the fields
     * read before the error stay applied.
     */
    public final void loadKeywordsFromPrefs(SharedPreferences sp) {
        String value = sp.getString("keywords_json", null);
        if (TextUtils.isEmpty(value)) return;
        AdSdkLog.d("Applovin Keywords Initialize:" + value);
        try {
            JSONObject json = new JSONObject(value);
            if (json.has("channel")) channel = json.getString("channel");
            if (json.has("campaign")) campaign = json.getString("campaign");
            if (json.has("daily_level")) dailyLevel = json.getInt("daily_level");
            if (json.has("deep_user")) deepUser = json.getBoolean("deep_user");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initialize(Context c) {
        // Only the first call loads anything; later calls return at once.
        if (initialized) return;
        SharedPreferences sp = c.getSharedPreferences("OxSDK_keywords_and_user_properties", Context.MODE_PRIVATE);

        //AdjustSdk 检测
        checkAdjustSdk();

        //load from shared preferences
        loadKeywordsFromPrefs(sp);

        initialized = true;
    }

    public void setDailyLevel(int level) {
        // An unchanged level causes no preference write.
        if (level == dailyLevel) return;
        dailyLevel = level;
        saveKeywords();
    }

    public void setDeepUser(boolean deepUser) {
        if (this.deepUser == deepUser) return;
        this.deepUser = deepUser;
        saveKeywords();
    }

    /**
     * Set user property for google analytics
     */
    public void setLtAdValue(Context c, String ltvAdValue) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(c);
        firebaseAnalytics.setUserProperty("lt_ad_value", ltvAdValue);
    }
}
