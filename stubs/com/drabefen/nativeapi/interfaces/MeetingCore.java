// Stand-in for the native meeting core, a host that is not here: it keeps what it is given.
package com.drabefen.nativeapi.interfaces;

public class MeetingCore {
    public enum MeetingCorePlatform {
        App
    }

    private static final MeetingCore INSTANCE = new MeetingCore();

    public String libDir;
    public String configXml;
    public String filesDir;

    public static MeetingCore getInstance() {
        return INSTANCE;
    }

    public void init(String libDir, String configXml, String filesDir, MeetingCorePlatform platform) {
        this.libDir = libDir;
        this.configXml = configXml;
        this.filesDir = filesDir;
    }
}
