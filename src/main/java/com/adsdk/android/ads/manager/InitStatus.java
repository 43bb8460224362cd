package com.adsdk.android.ads.manager;

/**
 * A mediation SDK's initialization state. A manager that has not started has no status (null).
 */
public enum InitStatus {
    INITIALIZING,
    INITIALIZED
}
