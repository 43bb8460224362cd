/*
 * Loads the rows of one batch scan for a HistoryViewModel2 on a background thread and posts them
 * to its results. The id bounds come from the view model, and the search text narrows the rows by
 * substring in display or remark. HistoryStore.readItem turns each cursor row into an item. run
 * always treats target as the view model and arg as the search text, whatever kind holds.
 */
package tasks;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import app.history.HistoryDbHelper;
import app.history.HistoryStore;
import app.history.HistoryViewModel2;

/**
 * Background task chosen by kind. Kind 7 loads the batch-scan rows of a HistoryViewModel2: the
 * "history" rows whose id lies between its start and end ids, newest first, optionally matching a
 * search text in display or remark, and posts them to its results.
 */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public IndexedTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        HistoryViewModel2 viewModel = (HistoryViewModel2) this.target;
        String query = (String) this.arg;
        ArrayList result = new ArrayList();
        // A missing bound falls back to the other one, so a single known id selects just that row.
        // With both bounds null, nothing is queried and an empty list is posted.
        String start = viewModel.rowStartId != null ? viewModel.rowStartId : viewModel.rowEndId;
        String end = viewModel.rowEndId != null ? viewModel.rowEndId : viewModel.rowStartId;
        if (start != null) {
            ArrayList<String> args = new ArrayList<>();
            // min and max order the bounds in SQL, so start 12 and end 9 still match ids 9 to 12.
            // CAST to INTEGER compares the ids as numbers; as text, "10" would sort before "9".
            String where = "id >= min(CAST(? AS INTEGER), CAST(? AS INTEGER)) and id <= max(CAST(? AS INTEGER), CAST(? AS INTEGER))";
            args.add(start);
            args.add(end);
            args.add(start);
            args.add(end);
            // A null or empty query skips the text filter and returns every row in the id range.
            if (!TextUtils.isEmpty(query)) {
                where += " and ( display like ? or remark like ? )";
                // The text is bound inside % wildcards rather than spliced into the SQL; a % or _
                // inside it still acts as a LIKE wildcard.
                args.add("%" + query + "%");
                args.add("%" + query + "%");
            }
            SQLiteDatabase db = ((HistoryDbHelper) HistoryStore.getInstance().dbHelper).getReadableDatabase();
            // try-with-resources closes the cursor even when reading a row throws.
            try (Cursor cursor = db.query("history", HistoryStore.ALL_HISTORY_COLUMNS, where,
                    args.toArray(new String[0]), null, null, "timestamp DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    result.add(HistoryStore.readItem(cursor));
                }
            } catch (SQLException ex) {
                // On a database error the rows read so far are still posted.
                ex.printStackTrace();
            }
        }
        // postValue hands the list to the main thread, so this may run on any thread.
        viewModel.results.postValue(result);
    }
}
