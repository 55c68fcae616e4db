// Stand-in for the native meeting core's login parameters; the core itself is not here.
package com.drabefen.nativeapi.adaptor;

public class LoginParam {
    public boolean setServerAddr;
    public String lastServerAddr;
}
