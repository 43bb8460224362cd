/*
 * Job entry point that passes the work to StayService.runKeepAliveTask, which queues it on an
 * executor, and reports at once that nothing is left running.
 */
package qrcode.reader.barcode.scanner.stay;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class StayJobService extends JobService {
    public static int defaultValue;

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        StayService.runKeepAliveTask(this);
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
