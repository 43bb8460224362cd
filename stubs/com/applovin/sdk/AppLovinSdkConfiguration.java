// Stand-in for the AppLovin MAX SDK, which no registry here serves and whose ad servers cannot be
// reached: initialization completes, every ad load reports "no fill" through the listener the
// caller set, and views stay plain empty views.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    public enum ConsentDialogState {
        UNKNOWN,
        APPLIES,
        DOES_NOT_APPLY
    }

    private final ConsentDialogState consentDialogState;

    AppLovinSdkConfiguration(ConsentDialogState consentDialogState) {
        this.consentDialogState = consentDialogState;
    }

    public ConsentDialogState getConsentDialogState() {
        return consentDialogState;
    }
}
