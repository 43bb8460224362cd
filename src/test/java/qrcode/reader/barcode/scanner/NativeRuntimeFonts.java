package qrcode.reader.barcode.scanner;

import java.net.MalformedURLException;
import java.net.URL;
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;
import org.robolectric.util.inject.Supersedes;

/**
 * Robolectric's native runtime copies its fonts from the first "fonts/" folder on the class path,
 * which here is the app's own package `fonts` (stubs/fonts); this loader points that one lookup at
 * the folder that holds fonts.xml (Robolectric's font jar), then loads the runtime as usual.
 * Registered in META-INF/services; used by tests in the NATIVE graphics mode (ProgramStart).
 */
@Supersedes(DefaultNativeRuntimeLoader.class)
public class NativeRuntimeFonts extends DefaultNativeRuntimeLoader {
    @Override
    public synchronized void ensureLoaded() {
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(new ClassLoader(previous != null ? previous : getClass().getClassLoader()) {
            @Override
            public URL getResource(String name) {
                URL fontsXml = "fonts/".equals(name) ? super.getResource("fonts/fonts.xml") : null;
                try {
                    return fontsXml != null ? new URL(fontsXml, ".") : super.getResource(name);
                } catch (MalformedURLException e) {
                    return super.getResource(name);
                }
            }
        });
        try {
            super.ensureLoaded();
        } finally {
            thread.setContextClassLoader(previous);
        }
    }
}
