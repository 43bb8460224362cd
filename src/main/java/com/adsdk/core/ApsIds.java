/*
 * Immutable holder for the Amazon app id, the per-format slot ids and the interstitial type, with
 * value-based equals, hashCode and toString. Only appId is required and every slot id may be null;
 * equality treats two null slots as equal, and hashing counts a null slot as zero.
 */
package com.adsdk.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link ApsIds} 准备APS预加载所需的配置。
 * @param appId 应用编号
 * @param bannerId 横幅广告的插槽。
 * @param mrecId MREC插槽。
 * @param interstitialId 插屏广告的插槽。
 * @param interstitialType 插屏广告的类型。 1 - 插屏广告，2 - 视频。
 * @param rewardedId 激励广告的插槽。
 */
public final class ApsIds {
    public final String appId;
    public final String bannerId;
    public final String mrecId;
    public final String interstitialId;
    /**
     * No range check is made, so any int is stored as given.
     */
    public final int interstitialType;
    public final String rewardedId;

    public ApsIds(String appId, String bannerId, String mrecId, String interstitialId, int interstitialType, String rewardedId) {
        // A null appId is rejected up front; hashCode relies on this when it calls
        // appId.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(appId, "appId");

        this.appId = appId;
        this.bannerId = bannerId;
        this.mrecId = mrecId;
        this.interstitialId = interstitialId;
        this.interstitialType = interstitialType;
        this.rewardedId = rewardedId;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getBannerId() {
        return this.bannerId;
    }

    public final String getInterstitialId() {
        return this.interstitialId;
    }

    public final int getInterstitialType() {
        return this.interstitialType;
    }

    public final String getMrecId() {
        return this.mrecId;
    }

    /**
     * Returns true if the given object is equal to this object, false otherwise.
     * @param other the object to which this object is compared
     * @return indicates whether or not the given object is equal to this object
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ApsIds)) {
            return false;
        } else {
            ApsIds ids = (ApsIds) other;
            // Intrinsics.areEqual is null-safe, so two null ids compare equal and a null never
            // equals a non-null id.
            if (!Intrinsics.areEqual(this.appId, ids.appId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bannerId, ids.bannerId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mrecId, ids.mrecId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.interstitialId, ids.interstitialId)) {
                return false;
            } else if (this.interstitialType != ids.interstitialType) {
                return false;
            } else if (!Intrinsics.areEqual(this.rewardedId, ids.rewardedId)) {
                return false;
            }

            return true;
        }
    }

    public final String getRewardedId() {
        return this.rewardedId;
    }

    @Override
    public int hashCode() {
        // Folds the six fields in declaration order with multiplier 31, counting null strings as
        // 0. With h the appId hash, all slots null and interstitialType 1, the result is h·31^5 +
        // 31.
        int result = this.appId.hashCode() * 31;
        String bannerId = this.bannerId;
        result = (result + (bannerId == null ? 0 : bannerId.hashCode())) * 31;
        String mrecId = this.mrecId;
        result = (result + (mrecId == null ? 0 : mrecId.hashCode())) * 31;
        String interstitialId = this.interstitialId;
        result = ((result + (interstitialId == null ? 0 : interstitialId.hashCode())) * 31 + this.interstitialType) * 31;
        String rewardedId = this.rewardedId;
        return result + (rewardedId != null ? rewardedId.hashCode() : 0);
    }

    @Override
    public String toString() {
        String appId = this.appId;
        String bannerId = this.bannerId;
        String mrecId = this.mrecId;
        String interstitialId = this.interstitialId;
        int interstitialType = this.interstitialType;
        String rewardedId = this.rewardedId;
        // The labels are shortened, so the output shows mRecId, interId and interType for mrecId,
        // interstitialId and interstitialType.
        StringBuilder builder = new StringBuilder("ApsIds(appId=").append(appId).append(", bannerId=").append(bannerId).append(", mRecId=");
        builder.append(mrecId).append(", interId=").append(interstitialId).append(", interType=");
        return builder.append(interstitialType).append(", rewardedId=").append(rewardedId).append(")").toString();
    }
}
