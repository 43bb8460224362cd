/*
 * Lifecycle observer that acts only on destroy: it cancels the job held in zxa04.hn04jk through
 * zxa07.hn06jk when that job is non-null and its hn01jk check returns true, and every other
 * callback does nothing.
 */
package com.evroria.billing;

import androidx.lifecycle.j_2;
import androidx.lifecycle.zxa05;

import e7.zxa01;

import h6.zxa04;

import q6.zxa07;

public final class Billing$draftBillingFlow$1 implements zxa05 {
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
        // Cancel the pending job if it is still active
        zxa01 job = zxa04.hn04jk;
        // The null check comes first, so destroying the owner before any job was stored is a
        // no-op.
        if (job != null && job.hn01jk()) {
            zxa07.hn06jk(job);
        }
    }

    @Override
    public final void onStart(j_2 owner) {
    }

    @Override
    public final void onStop(j_2 owner) {
    }
}
