package e;

import android.os.Handler;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for appcompat's CascadingMenuPopup: its handler and the popups showing.
 */
public class zxa07 {
    public Handler i;
    public final List<zxa06> k = new ArrayList<>();
}
