package com.adsdk.core;

import com.adsdk.android.ads.util.error.OxError;

/**
 * How a {@link BaseTask} reports its end.
 */
public interface TaskCallback {
    void onCancel(DispatchTask dispatchTask);

    void onFail(DispatchTask dispatchTask, OxError oxError);

    void onSuccess(DispatchTask dispatchTask);
}
