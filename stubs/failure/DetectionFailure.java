// Stand-in for ML Kit's "no barcode found" marker, created where a detection ends without a code.
package failure;

public class DetectionFailure {
}
