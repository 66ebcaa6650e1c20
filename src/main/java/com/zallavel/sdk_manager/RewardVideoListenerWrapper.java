/*
 * Adapts an SfRewardVideoListener by forwarding each of its five callbacks, with their arguments,
 * to the listener given at construction; PlatformManager.showVideoAd hands it to the platform
 * implementation.
 */
package com.zallavel.sdk_manager;

import com.zallavel.lib_commons.SfRewardVideoListener;

class RewardVideoListenerWrapper implements SfRewardVideoListener {

    /**
     * Final and never checked for null, so a null listener fails at the first callback.
     */
    final SfRewardVideoListener listener;

    RewardVideoListenerWrapper(final SfRewardVideoListener _listener) {
        this.listener = _listener;
    }

    @Override
    public void onVideoAdLoaded() {
        this.listener.onVideoAdLoaded();
    }

    @Override
    public void onVideoAdShow() {
        this.listener.onVideoAdShow();
    }

    @Override
    public void onVideoAdReward() {
        this.listener.onVideoAdReward();
    }

    @Override
    public void onVideoAdSkip() {
        this.listener.onVideoAdSkip();
    }

    @Override
    public void onVideoAdFailed(String error) {
        this.listener.onVideoAdFailed(error);
    }
}
