/** Stand-in for the AppLovin MAX ad (stubs/, not the real SDK). */
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
