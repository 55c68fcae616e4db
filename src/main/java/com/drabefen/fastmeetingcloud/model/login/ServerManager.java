/*
 * A process-wide singleton holding the server address copied from the cached login parameters.
 */
package com.drabefen.fastmeetingcloud.model.login;

import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

public class ServerManager {
    private static final ServerManager INSTANCE = new ServerManager();

    /**
     * Stays null until resetServerByLastConfig finds setServerAddr true.
     */
    private String currentServerAddr;

    public static ServerManager getInstance() {
        return INSTANCE;
    }

    public void resetServerByLastConfig() {
        // If the cache returns null, the field access below throws NullPointerException, so the
        // cache must be filled first.
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        if (loginParam.setServerAddr) {
            currentServerAddr = loginParam.lastServerAddr;
        }
    }

    public String getCurrentServerAddr() {
        return currentServerAddr;
    }
}
