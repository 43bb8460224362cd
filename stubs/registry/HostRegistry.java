package registry;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stands in for the open-measurement SDK's registry of ad sessions.
 */
public class HostRegistry {
    public static HostRegistry current;
    public final Collection hosts = new ArrayList();
}
