/*
 * A thin wrapper over the "config" SharedPreferences file. Reads go straight to the preferences,
 * while put and clear calls only stage changes on one shared editor until commit writes them.
 */
package com.dorvatro.yimeidaojiajs.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefConfigUtil {

    private SharedPreferences sp;
    /**
     * A single editor, created in the constructor, collects all staged changes; values that are
     * put but not yet committed are not returned by the getters.
     */
    private SharedPreferences.Editor editor;

    public SharedPrefConfigUtil(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void clear() {
        editor.clear();
    }

    /**
     * Writes synchronously and returns whether the write succeeded.
     */
    public boolean commit() {
        return editor.commit();
    }
}
