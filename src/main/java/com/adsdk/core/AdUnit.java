/*
 * Immutable description of one ad unit: a name, a format, an optional preferred mediation and one
 * ad unit id per mediation. resolveMediation picks the mediation to use. It returns the
 * MediationConfig default when remote config forces a switch or no mediation is set.
 * getAdUnitIdForCurrentMediation maps that choice to the MAX or AdMob id. equals, hashCode and
 * toString cover all five fields.
 */
package com.adsdk.core;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ad Unit Information
 *
 * @param name        广告说明名
 * @param format      广告类型
 * @param mediation   广告的媒体
 * @param maxAdUnitId Max ad unit id
 * @param admobAdUnitId Admob ad unit id
 */
public final class AdUnit {
    public final String name;
    public final AdFormat format;
    public final Mediation mediation;
    public final String maxAdUnitId;
    public final String admobAdUnitId;

    public AdUnit(String name, AdFormat format, Mediation mediation, String maxAdUnitId, String admobAdUnitId) {
        this.name = name;
        this.format = format;
        this.mediation = mediation;
        this.maxAdUnitId = maxAdUnitId;
        this.admobAdUnitId = admobAdUnitId;
    }

    // 默认参数构造：mask 的位为 1 时对应的可选参数取 null
    public AdUnit(String name, AdFormat format, Mediation mediation, String maxAdUnitId, String admobAdUnitId, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x0C nulls mediation and maxAdUnitId but keeps admobAdUnitId. Bits 0x1 and
        // 0x2 are never checked, so name and format always pass through.
        this(name, format, (mask & 4) != 0 ? null : mediation, (mask & 8) != 0 ? null : maxAdUnitId, (mask & 0x10) != 0 ? null : admobAdUnitId);
    }

    public final String getName() {
        return name;
    }

    public final AdFormat getFormat() {
        return format;
    }

    public final Mediation resolveMediation() {
        // A forced switch wins even over an explicit mediation: a unit set to ADMOB resolves to
        // the configured default while the switch is on.
        return OxRemoteConfigHelper.isForceSwitchMediation() ? MediationConfig.INSTANCE.getDefaultMediation() : this.mediation == null ? MediationConfig.INSTANCE.getDefaultMediation() : this.mediation;
    }

    public final String getAdUnitIdFor(Mediation mediation) {
        // The chosen id field may itself be null if it was not given. A null mediation makes the
        // enum switch throw NullPointerException, and any other constant throws
        // NoWhenBranchMatchedException.
        switch (mediation) {
            case MAX:
                return this.maxAdUnitId;
            case ADMOB:
                return this.admobAdUnitId;
            default:
                throw (new kotlin.NoWhenBranchMatchedException());
        }
    }

    public final String getAdUnitIdForCurrentMediation() {
        Mediation mediation = this.resolveMediation();

        // Gives the same result as getAdUnitIdFor(resolveMediation()).
        switch (mediation) {
            case MAX:
                return this.maxAdUnitId;
            case ADMOB:
                return this.admobAdUnitId;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AdUnit)) {
            return false;
        } else {
            AdUnit other = (AdUnit) o;
            // Strings are compared null-tolerantly, while format and mediation are enums compared
            // by identity.
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else if (this.format != other.format) {
                return false;
            } else if (this.mediation != other.mediation) {
                return false;
            } else if (!Intrinsics.areEqual(this.maxAdUnitId, other.maxAdUnitId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.admobAdUnitId, other.admobAdUnitId);
            }
        }
    }

    @Override
    public int hashCode() {
        // name and format are hashed without null checks, so both must be non-null here; the other
        // three fields count null as 0.
        int result = this.name.hashCode();
        result = result * 31 + this.format.hashCode();
        result = result * 31 + (this.mediation == null ? 0 : this.mediation.hashCode());
        result = result * 31 + (this.maxAdUnitId == null ? 0 : this.maxAdUnitId.hashCode());
        result = result * 31 + (this.admobAdUnitId == null ? 0 : this.admobAdUnitId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        String name = this.name;
        AdFormat format = this.format;
        Mediation mediation = this.mediation;
        String maxAdUnitId = this.maxAdUnitId;
        String admobAdUnitId = this.admobAdUnitId;
        return "AdUnit(name=" + name + ", format=" + format + ", mediation=" + mediation + ", maxAdUnitId=" + maxAdUnitId + ", admobAdUnitId=" + admobAdUnitId + ")";
    }
}
