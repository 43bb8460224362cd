package qrcode.reader.barcode.scanner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildTest {
    @Test
    public void resourcesAreLinked() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("qrcode.reader.barcode.scanner", context.getPackageName());
        assertEquals(context.getString(R.string.app_name), context.getString(R.string.app_name));
    }
}
