/*
 * Lazily created singleton over the "OxSDK_common_key_values" SharedPreferences file, keeping a
 * game level in memory and offering string key-value access. When ContextProvider.appContext is
 * null at construction, prefs and editor stay null. In that case setGameLevel does nothing, and
 * the string accessors need prefs and editor to have been set.
 */
package com.adsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.adsdk.android.ads.config.ContextProvider;

public class GameLevelPrefs {
    public static volatile GameLevelPrefs instance;
    public SharedPreferences prefs;

    public static volatile SharedPreferences.Editor editor;

    /**
     * setGameLevel writes game_level to disk, but nothing here reads it back, so the level starts
     * at 0 for every new instance.
     */
    public int gameLevel = 0;

    public static GameLevelPrefs getInstance() {
        if (instance == null) {
            synchronized (GameLevelPrefs.class) {
                if (instance == null) {
                    instance = new GameLevelPrefs();
                }
            }
        }
        return instance;
    }

    public GameLevelPrefs(){
        Context context = ContextProvider.appContext;
        if(context == null){
            return;
        }

        prefs = context.getSharedPreferences("OxSDK_common_key_values", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    public int getGameLevel(){
        return gameLevel;
    }

    public void setGameLevel(int level){
        // An unchanged level returns early, so repeats cost no write, and the field only changes
        // once prefs exists.
        if(gameLevel == level)
            return;

        if(prefs == null)
            return;

        gameLevel = level;
        prefs.edit().putInt("game_level",level).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key,defValue);
    }

    public void putString(String key, String value) {
        // Writes go through the one static editor created in the constructor rather than a fresh
        // edit().
        editor.putString(key, value).apply();
    }
}
