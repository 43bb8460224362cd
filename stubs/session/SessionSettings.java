package session;

/**
 * Stands in for CameraX's SessionConfigurationCompat.
 */
public class SessionSettings {
    public final SessionDetails details;

    public SessionSettings(SessionDetails details) {
        this.details = details;
    }
}
