package com.adsdk.core;

/**
 * Tells one pending consent callback of ConsentManager that the stored GDPR status changed.
 */
public final class ConsentListenerNotifier {
    public static void notifyListener(Object callback) {
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
