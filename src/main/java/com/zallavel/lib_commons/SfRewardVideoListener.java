/*
 * Reward video events; Platform233Manager reports only show, reward and failure.
 */
package com.zallavel.lib_commons;

public interface SfRewardVideoListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdReward();

    void onVideoAdSkip();

    void onVideoAdFailed(String error);
}
