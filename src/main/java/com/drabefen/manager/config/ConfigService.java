/*
 * Parses a key=value asset with java.util.Properties and copies two keys into a fresh
 * ConfigEntity. A failed read is logged with its stack trace, and the empty Properties then yield
 * the default values.
 */
package com.drabefen.manager.config;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigService {
    private static final String TAG = "ConfigService";

    /**
     * Reads the asset "name.properties"; a missing file gives the default values.
     */
    public static ConfigEntity loadConfig(String name, Context context) {
        ConfigEntity configEntity = new ConfigEntity();
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(name + ".properties")) {
            properties.load(in);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + name, e);
        }
        // A missing key leaves serverIp null.
        configEntity.serverIp = properties.getProperty("serverIp");
        // parseBoolean accepts "true" in any letter case and treats null or any other text as
        // false: "TRUE" gives true, while "yes" or a missing key gives false.
        configEntity.isSaveDefaultServer = Boolean.parseBoolean(properties.getProperty("isSaveDefaultServer"));
        return configEntity;
    }
}
