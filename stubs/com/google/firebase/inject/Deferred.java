// Stand-in for Firebase components (com.google.firebase.inject.Deferred): a value that may become
// available later; handlers are told when it does.
package com.google.firebase.inject;

public interface Deferred<T> {
    void whenAvailable(DeferredHandler<T> handler);

    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
