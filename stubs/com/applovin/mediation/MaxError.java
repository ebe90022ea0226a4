/** Stand-in for the AppLovin MAX error (stubs/, not the real SDK). */
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
