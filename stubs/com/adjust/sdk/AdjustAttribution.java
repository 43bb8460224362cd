// Stand-in for the Adjust attribution SDK: the attribution fields the callers read.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String campaign;
    public String adid;
}
