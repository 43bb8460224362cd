package app.menu.callbacks;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * A scanned code with its parsed form, as the scan and result screens show it.
 */
public class ResultDisplay {
    public final Activity activity;
    public final Result rawResult;
    public final ParsedResult result;

    public ResultDisplay(Activity activity, Result rawResult, ParsedResult result) {
        this.activity = activity;
        this.rawResult = rawResult;
        this.result = result;
    }

    /**
     * The parsed result's display form, with carriage returns removed.
     */
    public CharSequence getDisplayContents() {
        return result.getDisplayResult().replace("\r", "");
    }

    public CharSequence getDisplayText() {
        return getDisplayContents();
    }
}
