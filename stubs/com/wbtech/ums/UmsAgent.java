// Stand-in for the UMS analytics SDK: it logs what it is given and sends nothing.
package com.wbtech.ums;

import android.content.Context;
import android.util.Log;

public class UmsAgent {
    private static final String TAG = "UmsAgent";

    public static void setBaseURL(String url) {
        Log.i(TAG, "base url " + url);
    }

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "debug mode " + debug);
    }

    public static void setDefaultReportPolicy(Context context, int policy) {
        Log.i(TAG, "report policy " + policy);
    }

    public static void postClientData(Context context) {
        Log.i(TAG, "client data of " + context.getPackageName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }
}
