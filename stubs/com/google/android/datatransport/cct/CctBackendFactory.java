// Stand-in for Google datatransport (cct.CctBackendFactory): a transport backend factory. No
// backend is reachable here.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
