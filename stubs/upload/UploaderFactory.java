package upload;

/**
 * Stands in for datatransport's Uploader factory: the providers it is built from.
 */
public class UploaderFactory {
    public Object context;
    public Object backendRegistry;
    public Object eventStore;
    public Object workScheduler;
    public Object executor;
    public Object guard;
    public Object clock;
    public Object uptimeClock;
    public Object clientHealthMetricsStore;
}
