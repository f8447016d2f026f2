/*
 * Holds one compile-time boolean flag, set to true, for checks across the app.
 */
package com.fenvatro.toyota;

public final class FeatureFlags {
    public static final boolean ENABLED = true;
}
