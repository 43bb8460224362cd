// Stand-in for a Crashlytics internal (DataTransportCrashlyticsReportSender): turns a report into
// the bytes that would be sent. Nothing is sent here.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.nio.charset.StandardCharsets;

public class DataTransportCrashlyticsReportSender {
    public static byte[] hn01jk(CrashlyticsReport report) {
        return report.content.getBytes(StandardCharsets.UTF_8);
    }
}
