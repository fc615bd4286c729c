/*
 * Returns a per-device id: ANDROID_ID when the system provides one, otherwise a random UUID that
 * is generated once and kept in the "device" preferences.
 */
package com.dorvatro.yimeidaojiajs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {

    /**
     * 设备唯一标识：ANDROID_ID，取不到时使用本地保存的随机UUID
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            // Removing the four dashes leaves a 32-character hex string. commit writes it
            // synchronously, so later calls read back the same value.
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }
}
