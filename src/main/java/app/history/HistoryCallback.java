package app.history;

import app.data.HistoryEntry;

/**
 * What a history list tells its host: a row was opened, the selection changed, or selection mode starts.
 */
public interface HistoryCallback {
    void openScanResult(HistoryEntry entry);

    void onSelectionChanged();

    void startSelectionMode();
}
