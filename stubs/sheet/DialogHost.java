package sheet;

import android.view.View;
import java.util.ArrayList;

/**
 * Stands in for material's BottomSheetDialog: its container, behaviour and inset callback.
 */
public class DialogHost {
    public SheetListener insetsListener;
    public Behavior behavior;
    public View container;

    public static class Behavior {
        public final ArrayList F = new ArrayList();
    }
}
