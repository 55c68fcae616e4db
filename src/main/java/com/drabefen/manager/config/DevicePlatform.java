/*
 * Stores one process-wide Platform value, whose only constant is PHONE, set through setPlatform.
 */
package com.drabefen.manager.config;

public class DevicePlatform {
    public enum Platform {
        PHONE
    }

    private static Platform platform;

    public static void setPlatform(Platform platform) {
        DevicePlatform.platform = platform;
    }
}
