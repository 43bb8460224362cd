package n3;

import android.content.ContentValues;
import o2.AppDatabase;

/**
 * Stands in for WorkManager's worktag insertion adapter.
 */
public class WorkTagDao {
    public final AppDatabase database;
    public final int kind;

    public WorkTagDao(AppDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    public void insert(WorkTag workTag) {
        ContentValues values = new ContentValues();
        values.put("tag", workTag.tag);
        values.put("work_spec_id", workTag.workSpecId);
        // Conflict mode 5 replaces duplicates; WorkManager's insert ignores them.
        database.db.insertWithOnConflict("worktag", null, values, 5);
    }
}
