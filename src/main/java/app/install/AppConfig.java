package app.install;

/**
 * Install-source settings: the store installers the install check trusts, and the one tracker of
 * the install events.
 */
public final class AppConfig {
    public static final String[] installerPackages = {"com.android.vending", "com.google.android.feedback"};
    public static final InstallTracker installTracker = new InstallTracker();
}
