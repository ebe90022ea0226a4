/** Stand-in for the Facebook Audience Network ad settings (stubs/, not the real SDK): no ads, nothing to apply. */
package com.facebook.ads;

public class AdSettings {
    /**
     * Empty body: the options are not recorded.
     */
    public static void setDataProcessingOptions(String[] options, int country, int state) {
    }
}
