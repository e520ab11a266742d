// Stand-in for Google Tag Manager (a Play Services SDK no registry here serves): com.google.android.gms.tagmanager.Container,
// a container's values by key; a missing key reads as "".
package com.google.android.gms.tagmanager;

import org.json.JSONObject;

public class Container {
    private final JSONObject values;

    Container(JSONObject values) {
        this.values = values;
    }

    public String getString(String key) {
        return values.optString(key);
    }
}
