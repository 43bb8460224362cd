package app.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the library object that holds a list of maps (enumerated by MapCopyEnumeration).
 */
public class MapListSource {
    public final List maps = new ArrayList();
}
