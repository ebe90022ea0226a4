/** Stand-in for the Firebase app's component registry (stubs/, not the real library). */
package d.c.c;

import android.content.Context;

import d.c.c.v.o;

import java.util.HashMap;
import java.util.Map;

public final class r {
    private final Map<Class<?>, Object> components = new HashMap<>();

    r(Context context) {
        components.put(o.class, new o(context));
    }

    /** The component of the given class, or null if the app has none. */
    public <T> T a(Class<T> type) {
        return type.cast(components.get(type));
    }
}
