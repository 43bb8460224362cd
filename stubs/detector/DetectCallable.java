// Stand-in for ML Kit's detection callable: one detection of one input image.
package detector;

import java.util.List;
import java.util.concurrent.Callable;

import barcode.Barcode;
import exceptions.MlKitException;
import image.ScanImage;

public class DetectCallable implements Callable<List<Barcode>> {
    public final Detector detector;
    public final ScanImage image;

    public DetectCallable(Detector detector, ScanImage image) {
        this.detector = detector;
        this.image = image;
    }

    @Override
    public List<Barcode> call() throws MlKitException {
        if (detector.closed.get()) {
            throw new MlKitException("This detector is already closed!", 14);
        }
        return detector.factory.detect(image);
    }
}
