package com.adsdk.core;

import com.adsdk.android.ads.util.Task.OxTaskOperationStatus;

/**
 * A task run by a {@link TaskDispatcher}. Tasks that match (isSameTask) share one state object
 * and run as one group.
 */
public abstract class DispatchTask {
    public TaskDispatcher dispatcher;
    public Object sharedState;
    public OxTaskOperationStatus status = OxTaskOperationStatus.INIT;

    public abstract void start();

    public abstract void cancel();

    /**
     * By default a task matches only itself.
     */
    public boolean isSameTask(DispatchTask other) {
        return this == other;
    }

    public Object getSharedState() {
        return sharedState;
    }

    public void setSharedState(Object sharedState) {
        this.sharedState = sharedState;
    }

    public OxTaskOperationStatus getStatus() {
        return status;
    }
}
