/*
 * Reads the id saved in the private "config" preferences, or an empty string if unset.
 */
package com.lansafen.mashanghuaxinyongdaikuan.utils;

import android.content.Context;

public class SpHelper {
    public static String getId(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("id", "");
    }
}
