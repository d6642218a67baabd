/*
 * Stand-in for the FIR crash-report SDK (an outside reporting service, not rebuilt): it sends nothing.
 */
package im.fir.sdk;

import android.content.Context;

public class FIR {

    public static void init(Context context) {
    }

    public static void addCustomizeValue(String key, String value) {
    }
}
