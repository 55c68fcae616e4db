/*
 * Reads string values from the application's manifest meta-data by key, and returns null when the
 * own package cannot be found.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ManifestUtil {
    /**
     * Package-private so that UmsUtils can read the same key from a meta-data Bundle it is handed.
     */
    static final String KEY_ANALYSIS_BASE_URL = "ANALYSIS_BASE_URL";
    private static final String KEY_UMS_APPKEY = "UMS_APPKEY";

    public static String getKeyAnalysisBaseUrl(Context context) {
        return getMetaData(context, KEY_ANALYSIS_BASE_URL);
    }

    public static String getUmsAppKey(Context context) {
        return getMetaData(context, KEY_UMS_APPKEY);
    }

    private static String getMetaData(Context context, String key) {
        try {
            // If the manifest declares no meta-data at all, metaData is null and getString throws;
            // a key that is absent returns null.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
