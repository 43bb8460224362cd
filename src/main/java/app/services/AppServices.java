package app.services;

import app.tracking.Tracker;

/**
 * Process-wide services created once.
 */
public final class AppServices {
    public static final Tracker tracker = new Tracker();
}
