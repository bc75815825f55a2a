// Stand-in for the analytics library's screen-view hit builder under its obfuscated name.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class i {

    /** The screen-view hit. */
    public Map a() {
        Map hit = new HashMap();
        hit.put("&t", "screenview");
        return hit;
    }
}
