package app.tracking;

/**
 * The process-wide tracker instance held by AppServices.
 */
public final class Tracker {
}
