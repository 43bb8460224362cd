package com.adsdk.android.ads.util.Task;

/**
 * The states of a load task or adapter: INIT until started, RUNNING, then one of the three ends.
 */
public enum OxTaskOperationStatus {
    INIT,
    RUNNING,
    SUCCESS,
    FAILED,
    CANCELED
}
