/*
 * Marker interface extending CameraX's Quirk that declares no members.
 */
package app.device;

import androidx.camera.core.impl.Quirk;

public interface DeviceFilter extends Quirk {}
