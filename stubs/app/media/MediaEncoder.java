package app.media;

/**
 * Stands in for CameraX's video encoder surface owner (sorted with MediaCodec surfaces).
 */
public class MediaEncoder {
}
