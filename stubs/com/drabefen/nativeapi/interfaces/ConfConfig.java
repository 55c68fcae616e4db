// Stand-in for the native meeting core's stored configuration: it keeps what it is given.
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;

public class ConfConfig {
    private static final ConfConfig INSTANCE = new ConfConfig();

    private final LoginParam loginParam = new LoginParam();
    private final NetworkParam networkParam = new NetworkParam();
    public String deviceID;

    public static ConfConfig getInstance() {
        return INSTANCE;
    }

    public LoginParam readLoginParam() {
        return loginParam;
    }

    public NetworkParam readNetworkParam() {
        return networkParam;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
