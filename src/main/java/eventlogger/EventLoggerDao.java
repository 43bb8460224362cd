package eventlogger;

import androidx.room.Dao;

/**
 * Data access of the event logger table (t_event_logger_data); nothing in the app queries it.
 */
@Dao
public interface EventLoggerDao {
}
