// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves and whose ad servers
// cannot be reached: initialization completes, every ad load reports "no fill" through the listener
// the caller passes, and views stay plain empty views.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
