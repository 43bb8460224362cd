package sheet;

import android.view.View;
import insets.WindowInsetsData;

/**
 * Stands in for material's BottomSheetDialog edge-to-edge callback.
 */
public class EdgeToEdgeListener extends SheetListener {
    public final View container;
    public final WindowInsetsData insets;

    /**
     * Only stores both; material's callback also pads the sheet on state changes.
     */
    public EdgeToEdgeListener(View container, WindowInsetsData insets) {
        this.container = container;
        this.insets = insets;
    }
}
