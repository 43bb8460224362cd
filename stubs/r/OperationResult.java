package r;

/**
 * Stands in for a CameraX operation result value.
 */
public class OperationResult {
}
