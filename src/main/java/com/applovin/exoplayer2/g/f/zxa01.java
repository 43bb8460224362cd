package com.applovin.exoplayer2.g.f;

import java.util.Comparator;

import app.data.HistoryEntry;

/**
 * Comparator chosen by kind: 7 and 8 order history entries for the CSV and TXT exports, and 13
 * orders merged favorites; all three put the newest first.
 */
public final class zxa01 implements Comparator {
    public final int kind;

    public zxa01(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((HistoryEntry) second).timestamp, ((HistoryEntry) first).timestamp);
    }
}
