// Stand-in for a Crashlytics internal (model.CrashlyticsReport): a report as text.
package com.google.firebase.crashlytics.internal.model;

public class CrashlyticsReport {
    public String content = "";
}
