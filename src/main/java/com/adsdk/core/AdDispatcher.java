/*
 * Adds a one-shot completion callback and an optional timeout to TaskDispatcher. startTimeout
 * stores the callback. It fires the callback at once when no tasks remain, cancels waiting tasks
 * and fires it when millis is 0, and schedules a DelayedTask when millis is positive. Removing the
 * last task also fires it. notifyCompletion clears the stored callback before calling it, so each
 * stored Completion runs at most once.
 */
package com.adsdk.core;

import androidx.activity.zxa02;

public class AdDispatcher extends TaskDispatcher {

    public AdDispatcher(int limit) {
        // AdLoader2 passes its outstanding ad count as limit, so the dispatcher is sized to the
        // number of load tasks it will hold.
        super(limit, false);
    }

    public static void callFinish(AdDispatcher dispatcher) {
        dispatcher.finishAndRelease();
    }

    private void finishAndRelease() {
        cancelWaiting();
        notifyCompletion();
    }

    public interface Completion {
        void onComplete();
    }

    /**
     * 超时任务
     */
    public DelayedTask timeoutTask;

    /**
     * 完成回调
     */
    public Completion completion;

    /**
     * 开始超时计时，超时后结束调度器的所有尚未执行的任务
     */
    public void startTimeout(final long millis, Completion completion) {
        this.completion = completion;
        // 先停止原来的超时计时
        if (this.timeoutTask != null) {
            this.timeoutTask.cancel();
        }
        // With no tasks left, completion fires immediately, and no timer is scheduled and resume
        // is not called.
        if (getTaskCount() == 0) {
            this.notifyCompletion();
        } else {
            // A negative millis, such as the -1 AdLoader2 passes, schedules nothing and only
            // resumes, so completion then depends on removeTask emptying the dispatcher.
            if (millis > 0) {
                DelayedTask timeoutTask = new DelayedTask();
                this.timeoutTask = timeoutTask;
                timeoutTask.schedule(new zxa02(this,7), millis);
            } else if (millis == 0) {
                this.cancelWaiting();
                this.notifyCompletion();
            }
            this.resume();
        }
    }

    @Override
    public void removeTask(DispatchTask task) {
        super.removeTask(task);
        // Reaching zero tasks is the completion path when no timer fires, for example when every
        // queued load task has been removed.
        if (getTaskCount() == 0) {
            notifyCompletion();
        }
    }


    public final void notifyCompletion() {
        if (this.timeoutTask != null) {
            this.timeoutTask.cancel();
        }

        // The field is cleared before the call, so a re-entrant notifyCompletion, such as one from
        // removeTask during onComplete, finds null and does nothing.
        Completion completion = this.completion;
        this.completion = null;
        if (completion != null) {
            completion.onComplete();
        }
    }
}
