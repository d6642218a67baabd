/*
 * Stand-in for the FIR crash-report SDK (an outside reporting service, not rebuilt): it only keeps
 * the values the app attaches to reports, and sends nothing.
 */
package im.fir.sdk;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class FIR {
    private static final Map<String, String> customValues = new LinkedHashMap<String, String>();

    public static void init(Context context) {
    }

    public static void addCustomizeValue(String key, String value) {
        customValues.put(key, value);
    }
}
