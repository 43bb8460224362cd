package qrcode.reader.barcode.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.startup.InitializationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import qrcode.reader.barcode.scanner.module.SplashActivity;

/**
 * The start command (see README): starts the program under Robolectric as Android would — the
 * Application from the manifest, the startup provider, then the launcher activity — lets the splash
 * run, follows the screen it opens, prints which screen that is and saves a picture of it
 * (-Dstart.picture=file; -Dstart.language=xx starts with that language saved, as after a first run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {
    @Test
    public void start() throws Exception {
        // -Dstart.language=xx starts as a returning user: the language a first run saves
        String language = System.getProperty("start.language");
        if (language != null) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("pref_language_code", language).commit();
        }
        // the emulated device plays any sound (the scan page loads its beep)
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        Robolectric.setupContentProvider(InitializationProvider.class, "qrcode.reader.barcode.scanner.androidx-startup");
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("started: " + screen.getClass().getName());
        for (int hops = 0; hops < 3; hops++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("opened:  " + screen.getClass().getName());
            if (!screen.getClass().getSimpleName().equals("SplashActivity")) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // by default beside the build's app.ap_ (target/, or the -DbuildDir folder)
        Properties build = new Properties();
        build.load(ProgramStart.class.getResourceAsStream("/com/android/tools/test_config.properties"));
        File out = new File(System.getProperty("start.picture", new File(build.getProperty("android_resource_apk")).getParent() + "/start-screen.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("landed on " + screen.getClass().getName() + "; picture: " + out.getAbsolutePath());
    }
}
