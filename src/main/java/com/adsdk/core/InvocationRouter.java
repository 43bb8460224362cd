/*
 * Forwards every proxy call to one of two bridges: kind 0 sends it to an AdjustPluginBridge, and
 * any other kind sends it to a DiscoveryPluginBridge, which builds this with kind 1. The target
 * must match the kind, or the cast throws ClassCastException.
 */
package com.adsdk.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class InvocationRouter implements InvocationHandler {
    public final int kind;
    public final Object target;

    public InvocationRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (this.kind) {
            case 0:
                return AdjustPluginBridge.callHandleProxyCall((AdjustPluginBridge) this.target, proxy, method, args);
            default:
                return DiscoveryPluginBridge.dispatchProxyCall((DiscoveryPluginBridge) this.target, proxy, method, args);
        }
    }
}
