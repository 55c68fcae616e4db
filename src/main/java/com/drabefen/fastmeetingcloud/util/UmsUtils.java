/*
 * Keeps the analytics base URL, read from a manifest meta-data Bundle under ManifestUtil's key,
 * for later getBaseUrl calls.
 */
package com.drabefen.fastmeetingcloud.util;

import android.os.Bundle;

public class UmsUtils {
    private static String baseUrl;

    public static void initUMSData(Bundle metaData, String versionName) {
        baseUrl = metaData.getString(ManifestUtil.KEY_ANALYSIS_BASE_URL);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
