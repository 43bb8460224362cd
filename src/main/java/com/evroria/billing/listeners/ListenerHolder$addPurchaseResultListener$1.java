/*
 * Lifecycle observer that holds one zxa010 listener and removes it from the collection returned by
 * zxa09.hn01jk() when the owner is destroyed. This ties how long the listener stays registered to
 * the owner's lifecycle.
 */
package com.evroria.billing.listeners;

import androidx.lifecycle.j_2;
import androidx.lifecycle.zxa05;

import j6.zxa010;
import j6.zxa09;

import java.util.Collection;

public final class ListenerHolder$addPurchaseResultListener$1 implements zxa05 {
    /**
     * Set once in the constructor. onDestroy removes the element equal to it.
     */
    public final zxa010 listener;

    public ListenerHolder$addPurchaseResultListener$1(zxa010 listener) {
        this.listener = listener;
    }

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
        ((Collection) zxa09.hn01jk()).remove(this.listener);
    }

    @Override
    public final void onStart(j_2 owner) {
    }

    @Override
    public final void onStop(j_2 owner) {
    }
}
