/** Stand-in for Firebase Remote Config's config container (stubs/, not the real library). */
package d.c.c.v.q;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public final class f_2 {
    /** The default fetch time (of containers that were never fetched, e.g. the defaults). */
    public static final Date a = new Date(0L);

    /** The configs, key to value. */
    public final JSONObject c;
    /** The fetch time. */
    public final Date d;

    public f_2(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization)
            throws JSONException {
        c = configs;
        d = fetchTime;
    }
}
