// Stand-in for a library internal (WorkManager's serial task runner) that camera/BackgroundTask names;
// only the members used there.
package tasks;

public class TaskRunner {
    public Object executor;
}
