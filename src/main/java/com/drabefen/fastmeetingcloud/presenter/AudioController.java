/*
 * One process-wide mute flag, starting false, that each changeMuteState call flips.
 */
package com.drabefen.fastmeetingcloud.presenter;

public class AudioController {
    private static boolean isMute;

    public static void changeMuteState() {
        isMute = !isMute;
    }

    public static boolean isMute() {
        return isMute;
    }
}
