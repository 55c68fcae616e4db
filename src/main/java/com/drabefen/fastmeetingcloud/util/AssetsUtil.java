/*
 * Reads a whole packaged asset into one UTF-8 string and logs failures through LogUtil.e, which
 * prints even with debug off.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;

import java.io.IOException;
import java.util.Scanner;

public class AssetsUtil {
    private static final String TAG = "AssetsUtil";

    /**
     * Returns the asset's text, or null when it cannot be read.
     */
    public static String getAssertFile(Context context, String fileName) {
        try (Scanner scanner = new Scanner(context.getAssets().open(fileName), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next returns the entire
            // stream as one token; an empty asset has no token and next throws
            // NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            LogUtil.e(TAG, "cannot read asset " + fileName);
            return null;
        }
    }
}
