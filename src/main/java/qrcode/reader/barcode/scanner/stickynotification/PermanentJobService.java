/*
 * JobService that hands each started job to PermanentService.startWork. It returns false from both
 * callbacks, so the scheduler sees no work still running.
 */
package qrcode.reader.barcode.scanner.stickynotification;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class PermanentJobService extends JobService {
    public static final int JOB_ID = 0;

    public final boolean onStartJob(JobParameters jobParameters) {
        PermanentService.startWork(this);
        return false;
    }

    public final boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
