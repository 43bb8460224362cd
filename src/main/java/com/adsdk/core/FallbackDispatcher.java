/*
 * One class implements several unrelated callback interfaces, and the constructor's kind picks the
 * static target for the methods that depend on it. createExtractors, evaluate, extract and
 * fromBundle switch on kind and fall back to a default target for unlisted values. The other
 * methods ignore kind and always forward to one fixed call. A kind only changes the result inside
 * its own method's switch, so using an instance through another interface gives that method's
 * default branch.
 */
package com.adsdk.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.e.i.ac;
import com.applovin.exoplayer2.e.zxa02;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.Map;

public final class FallbackDispatcher implements OnAdInspectorClosedListener, com.applovin.exoplayer2.l.p.b_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g.e.g_2.a_2, LibraryVersionComponent.VersionExtractor, transform.ReportTransformer {
    /**
     * Set once; each switch below reads it to choose a forwarding target.
     */
    public final int kind;

    public FallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        int kind = this.kind;
        return zxa02.hn01jk(this, uri, map);
    }

    @Override // transform.ReportTransformer
    public Object apply(Object report) {
        // The report must be a CrashlyticsReport, or the cast throws ClassCastException.
        return DataTransportCrashlyticsReportSender.hn01jk((CrashlyticsReport) report);
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Kinds 3 to 6 and 8 to 16 have their own factories, and 7 and every other value fall to
        // the default. For example, kind 12 returns ac.hn01jk() and kind 1 returns zxa02.hn02jk().
        switch (this.kind) {
            case 3:
                return com.applovin.exoplayer2.e.b.b_2.hn01jk();
            case 4:
                return com.applovin.exoplayer2.e.c.b_2.hn01jk();
            case 5:
                return com.applovin.exoplayer2.e.e.d_2.hn01jk();
            case 6:
                return com.applovin.exoplayer2.e.f.d_2.hn01jk();
            case 8:
                return com.applovin.exoplayer2.e.g.e_2.hn01jk();
            case 9:
                return com.applovin.exoplayer2.e.g.g_2.hn01jk();
            case 10:
                return com.applovin.exoplayer2.e.h.c_2.hn01jk();
            case 11:
                return com.applovin.exoplayer2.e.i.a_2.hn01jk();
            case 12:
                return ac.hn01jk();
            case 13:
                return com.applovin.exoplayer2.e.i.c_2.hn01jk();
            case 14:
                return com.applovin.exoplayer2.e.i.e_2.hn01jk();
            case 15:
                return com.applovin.exoplayer2.e.i.w_2.hn01jk();
            case 16:
                return com.applovin.exoplayer2.e.j.a_2.hn01jk();
            default:
                return zxa02.hn02jk();
        }
    }

    @Override // com.applovin.exoplayer2.g.e.g_2.a_2
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Only kind 7 has its own branch; every other kind uses the g_2 default with the same five
        // arguments.
        switch (this.kind) {
            case 7:
                return com.applovin.exoplayer2.e.f.d_2.hn02jk(majorVersion, id0, id1, id2, id3);
            default:
                return com.applovin.exoplayer2.g.e.g_2.hn01jk(majorVersion, id0, id1, id2, id3);
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        int kind = this.kind;
        // The object must be a Context, or the cast throws ClassCastException.
        Context context = (Context) obj;
        // Kinds 25, 26 and 27 map to distinct extractors, and any other kind uses hn01jk.
        switch (kind) {
            case 25:
                return FirebaseCommonRegistrar.hn03jk(context);
            case 26:
                return FirebaseCommonRegistrar.hn02jk(context);
            case 27:
                return FirebaseCommonRegistrar.hn04jk(context);
            default:
                return FirebaseCommonRegistrar.hn01jk(context);
        }
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kinds 2 and 19 to 23 have their own factories; any other value, such as 24, uses the o_2
        // default.
        switch (this.kind) {
            case 2:
                return com.applovin.exoplayer2.b.d_2.hn01jk(bundle);
            case 19:
                return com.applovin.exoplayer2.i.a_2.hn01jk(bundle);
            case 20:
                return com.applovin.exoplayer2.j.c_2.c_3.hn02jk(bundle);
            case 21:
                return com.applovin.exoplayer2.j.c_2.e_2.hn01jk(bundle);
            case 22:
                return com.applovin.exoplayer2.j.i_2.hn01jk(bundle);
            case 23:
                return com.applovin.exoplayer2.m.b_2.hn01jk(bundle);
            default:
                return com.applovin.exoplayer2.m.o_2.hn01jk(bundle);
        }
    }

    @Override // com.google.android.gms.ads.OnAdInspectorClosedListener
    public void onAdInspectorClosed(AdInspectorError adInspectorError) {
        // Ignores kind and hands the inspector error to AdMobInitializer.
        AdMobInitializer.logInspectorError(adInspectorError);
    }

    @Override // com.applovin.exoplayer2.l.p.b_2
    public void invoke(Object listener, com.applovin.exoplayer2.l.m_2 flags) {
        // The listener must be an a.b_2 instance, or the cast throws ClassCastException.
        com.applovin.exoplayer2.a.a_2.i((com.applovin.exoplayer2.a.b_2) listener, flags);
    }
}
