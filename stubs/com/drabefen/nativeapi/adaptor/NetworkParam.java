// Stand-in for the native meeting core's network parameters; the core itself is not here.
package com.drabefen.nativeapi.adaptor;

public class NetworkParam {
    public boolean setServerPort;
}
