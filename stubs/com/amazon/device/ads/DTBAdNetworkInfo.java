// Stand-in for Amazon Publisher Services (APS), which no registry here serves and whose bid servers
// cannot be reached: registration completes, and every bid request reports that no ad came back.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    private final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) {
        this.network = network;
    }
}
