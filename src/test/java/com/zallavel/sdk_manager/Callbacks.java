/*
 * Implements all four listener interfaces in one object, so a test can hand the same instance to
 * every call and compare the whole ordered sequence of callbacks. onSucceed and onFailed serve
 * both the SDK start and the insert ad, so the record cannot tell those two apart.
 */
package com.zallavel.sdk_manager;

import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Every ad listener at once: prints each callback and records it, with its reason, in calls.
 */
public class Callbacks implements SfAdInitListener, SfInsertAdListener, SfBannerListener, SfRewardVideoListener {
    /**
     * Appended in call order; nothing here clears it, so each test relies on its own instance.
     */
    public final List<String> calls = new ArrayList<>();

    private void on(String call) {
        System.out.println("callback: " + call);
        calls.add(call);
    }

    public void onSucceed() { on("onSucceed"); }
    /**
     * A failure records its name and reason together, for example "onFailed app key is empty".
     */
    public void onFailed(String error) { on("onFailed " + error); }
    public void onBannerLoaded() { on("onBannerLoaded"); }
    public void onBannerFailed(String error) { on("onBannerFailed " + error); }
    public void onBannerClosed() { on("onBannerClosed"); }
    public void onVideoAdLoaded() { on("onVideoAdLoaded"); }
    public void onVideoAdShow() { on("onVideoAdShow"); }
    public void onVideoAdReward() { on("onVideoAdReward"); }
    public void onVideoAdSkip() { on("onVideoAdSkip"); }
    public void onVideoAdFailed(String error) { on("onVideoAdFailed " + error); }
}
