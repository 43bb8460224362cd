/*
 * Reused for three posted tasks chosen by kind. Kind 0 sends a load-failed event through
 * AdEventReporter, with the executor field carrying a String. Kind 1 wraps a CameraHost, its app
 * context, an Executor and a future Completer in a ProviderTask and runs it on that executor. Any
 * other kind builds a task from a FutureHandleImpl and a Completer and runs it on the Executor
 * held in target.
 */
package com.adsdk.core;

import android.content.Context;

import asyncapi.FutureHandle;

import asyncimpl.FutureHandleImpl;

import camerahost.CameraHost;

import cameraimpl.ProviderTask;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class ExecutorRunnable implements Runnable {

    public final Object target;
    /**
     * Despite its name, holds a String for kind 0, an Executor for kind 1 and a FutureHandle for
     * other kinds.
     */
    public final Object executor;
    public final Object payload;
    public final long delayMs;
    public final int kind;

    public ExecutorRunnable(Object target, Object executor, Object payload, long delayMs, int kind) {
        this.kind = kind;
        this.target = target;
        this.executor = executor;
        this.payload = payload;
        this.delayMs = delayMs;
    }

    /**
     * Fixes kind to 1, which matches the types that run casts to on that branch.
     */
    public ExecutorRunnable(CameraHost target, Executor executor, long delayMs, CallbackToFutureAdapter.Completer payload) {
        this.kind = 1;
        this.target = target;
        this.executor = executor;
        this.delayMs = delayMs;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String payload = (String) this.payload;
                long delayMs = this.delayMs;
                AdEventReporter.sendLoadFailed(
                        (AdUnit) this.target,
                        (String) this.executor,
                        payload, delayMs);
                return;
            }
            case 1: {
                CameraHost target = (CameraHost) this.target;
                // The context is read when run executes, not when the task was built.
                Context context = target.appContext;
                Executor executor = (Executor) this.executor;
                CallbackToFutureAdapter.Completer payload2 = (CallbackToFutureAdapter.Completer) this.payload;
                long delayMs2 = this.delayMs;
                executor.execute(new ProviderTask(target, context, executor, payload2, delayMs2, 1));
                return;
            }
            default: {
                long delayMs = this.delayMs;
                FutureHandleImpl executor = (FutureHandleImpl) (FutureHandle) this.executor;
                CallbackToFutureAdapter.Completer payload2 = (CallbackToFutureAdapter.Completer) this.payload;
                com.applovin.exoplayer2.m.zxa04 task = new com.applovin.exoplayer2.m.zxa04(executor, payload2, delayMs, 1);
                ((Executor) this.target).execute(task);
            }
        }
    }
}
