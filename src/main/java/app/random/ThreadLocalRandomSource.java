/*
 * Supplies nextInt2 values from the Random held in an IndexedThreadLocal storage field, fetched
 * afresh on each call.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

import threads.IndexedThreadLocal;

public final class ThreadLocalRandomSource extends RandomIntSource {
    public final IndexedThreadLocal storage = new IndexedThreadLocal(2);

    @Override // app.random.RandomIntSource
    public final Random getRandom() {
        Object obj = this.storage.get();
        // Throws if the storage returns null, naming implStorage.get() in the message; a value
        // that is not a Random would fail the cast that follows.
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
