/*
 * Holds the two values ConfigService copies from a properties asset.
 */
package com.drabefen.manager.config;

public class ConfigEntity {
    public boolean isSaveDefaultServer;
    public String serverIp;
}
