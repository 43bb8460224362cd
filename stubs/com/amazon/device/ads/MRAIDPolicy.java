// Stand-in for Amazon Publisher Services (APS), which no registry here serves and whose bid servers
// cannot be reached: registration completes, and every bid request reports that no ad came back.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    AUTO_DETECT,
    DFP,
    MOPUB,
    CUSTOM,
    NONE
}
