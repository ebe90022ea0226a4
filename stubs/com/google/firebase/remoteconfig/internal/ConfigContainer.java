/** Stand-in for Firebase Remote Config's config container (stubs/, not the real library). */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public final class ConfigContainer {
    /** The default fetch time (of containers that were never fetched, e.g. the defaults). */
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    /** The configs, key to value. */
    public final JSONObject configsJson;
    /** The fetch time. */
    public final Date fetchTime;

    public ConfigContainer(JSONObject configsJson, Date fetchTime, JSONArray experiments, JSONObject personalization)
            throws JSONException {
        // Experiments and personalization are dropped; the real container keeps both.
        this.configsJson = configsJson;
        this.fetchTime = fetchTime;
    }
}
