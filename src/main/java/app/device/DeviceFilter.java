package app.device;

import compat.Quirk;

/**
 * Marker type that adds nothing to Quirk.
 */
public interface DeviceFilter extends Quirk {}
