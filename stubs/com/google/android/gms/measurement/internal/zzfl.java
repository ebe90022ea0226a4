/** Stand-in for a Google measurement internal (stubs/, no served package holds it): zzat().zzb().zza(message) logs the message. */
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzfl {
    private final Logs logs = new Logs();

    public Logs zzat() {
        return logs;
    }

    public static class Logs {
        private final Level level = new Level();

        public Level zzb() {
            return level;
        }
    }

    public static class Level {
        public void zza(String message) {
            Log.d("Measurement", message);
        }
    }
}
