// Stand-in for the native meeting core's data cache: it keeps what it is given.
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;

public class ConfDataContainer {
    private static final ConfDataContainer INSTANCE = new ConfDataContainer();

    private LoginParam loginParam;
    private NetworkParam networkParam;

    public static ConfDataContainer getInstance() {
        return INSTANCE;
    }

    public void setLoginInfoToCache(LoginParam loginParam) {
        this.loginParam = loginParam;
    }

    public LoginParam getLoginInfoFromCache() {
        return loginParam;
    }

    public void setLoginNetworkParamToCache(NetworkParam networkParam) {
        this.networkParam = networkParam;
    }

    public NetworkParam getLoginNetworkParamFromCache() {
        return networkParam;
    }
}
