/*
 * Stand-in for the ad network mediation SDK (com.xiaomi.ad.mediation, outside code): the reward a video earned,
 * as the ad request named it.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    public final String name;
    public final int count;

    public MMAdReward(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
