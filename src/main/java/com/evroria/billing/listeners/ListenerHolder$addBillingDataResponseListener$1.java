/*
 * Lifecycle observer that, when its owner is destroyed, removes an element from the collection
 * returned by zxa09.hn03jk(). All other callbacks are empty.
 */
package com.evroria.billing.listeners;

import androidx.lifecycle.j_2;
import androidx.lifecycle.zxa05;

import j6.zxa09;

import java.util.Collection;

import o6.zxa07;

public final class ListenerHolder$addBillingDataResponseListener$1 implements zxa05 {
    @Override
    public final void hn01jk(j_2 owner) {
    }

    @Override
    public final void hn03jk(j_2 owner) {
    }

    @Override
    public final void hn05jk(j_2 owner) {
    }

    @Override
    public final void onDestroy(j_2 owner) {
        // Collection.remove deletes at most one matching element and leaves the collection
        // unchanged when none matches, so a repeated destroy does no harm.
        zxa07 holder = zxa09.hn01jk;
        ((Collection) zxa09.hn03jk()).remove(null);
    }

    @Override
    public final void onStart(j_2 owner) {
    }

    @Override
    public final void onStop(j_2 owner) {
    }
}
