package com.adsdk.core;

import com.adsdk.android.ads.util.Task.OxTaskOperationStatus;
import com.adsdk.android.ads.util.error.OxError;

/**
 * A dispatch task that reports its end once through its {@link TaskCallback}. finishTask takes it
 * off its dispatcher and releases it.
 */
public abstract class BaseTask extends DispatchTask {
    public TaskCallback callback;

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public void release() {
    }

    /**
     * Always takes the task off its dispatcher, whose cancel loops rely on that; the callback hears
     * only the first cancel.
     */
    @Override
    public void cancel() {
        boolean first = status != OxTaskOperationStatus.CANCELED;
        status = OxTaskOperationStatus.CANCELED;
        if (first && callback != null) {
            callback.onCancel(this);
        }
        finishTask();
    }

    public void notifyCompleted() {
        if (status == OxTaskOperationStatus.CANCELED) {
            return;
        }
        status = OxTaskOperationStatus.SUCCESS;
        if (callback != null) {
            callback.onSuccess(this);
        }
    }

    public void notifyFailed(OxError error) {
        if (status == OxTaskOperationStatus.CANCELED) {
            return;
        }
        status = OxTaskOperationStatus.FAILED;
        if (callback != null) {
            callback.onFail(this, error);
        }
    }

    public void finishTask() {
        TaskDispatcher taskDispatcher = dispatcher;
        if (taskDispatcher != null) {
            dispatcher = null;
            taskDispatcher.removeTask(this);
        }
        release();
    }
}
