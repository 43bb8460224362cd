package resulthandler;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

import app.menu.callbacks.ResultDisplay;

/**
 * Parses a scanned code into its type (ZXing's ResultParser) for the result screens.
 */
public final class ResultHandlerFactory {
    public static ResultDisplay create(Activity activity, Result rawResult) {
        return new ResultDisplay(activity, rawResult, ResultParser.parseResult(rawResult));
    }
}
