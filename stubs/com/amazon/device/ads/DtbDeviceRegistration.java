// Stand-in for Amazon Publisher Services (APS), which no registry here serves and whose bid servers
// cannot be reached: registration completes, and every bid request reports that no ad came back.
package com.amazon.device.ads;

/** The SDK's device registration. Nothing is registered here, since no server can be reached. */
public final class DtbDeviceRegistration {
    private DtbDeviceRegistration() {
    }

    /** Refreshes the registration with the server; there is none to reach. */
    public static void hn01jk() {
    }
}
