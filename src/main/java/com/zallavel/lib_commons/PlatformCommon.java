/*
 * Declares the calls a game makes on whichever ad platform is in use: SDK start, banner, insert,
 * reward video and floating icon ads, permissions, sign-in, real-name status, lifecycle and exit.
 * Every method returns void, so results reach the caller only through the Sf listeners passed in,
 * or through logs.
 */
package com.zallavel.lib_commons;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

/**
 * What every platform library implements; PlatformManager forwards each call to the selected one.
 */
public interface PlatformCommon {
    /**
     * There are two start paths; Platform233Manager sends both into the same SDK init.
     */
    void initSDK(ViewGroup viewGroup, SfAdConfig config, Activity activity, SfAdInitListener listener);

    void initDanJiSdk(Application application, SfAdConfig config, SfAdInitListener listener);

    void initBanner(ViewGroup viewGroup, String bannerId, boolean isLandScape, boolean isBannerInTop, Integer marginTop, Integer marginBottom, float width, float height, Activity activity, SfBannerListener listener);

    /**
     * Takes no id or layout, so an implementation needs an earlier initBanner to know what to
     * load.
     */
    void loadBanner(Activity activity, ViewGroup viewGroup);

    void showBanner();

    void hideBanner();

    void initInsertAd(ViewGroup viewGroup, Map<String, String> insertAd, float width, float height, Activity activity, SfInsertAdListener listener);

    void showInsertAd(Activity activity);

    void initVideoAd(Activity activity, Map<String, String> mapVideo, float width, float height, boolean isLandScape);

    void showVideoAd(Activity activity, SfRewardVideoListener listener);

    void destroyAd();

    void requestPermission(Activity activity);

    void Login(Context context);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestory(Activity activity);

    void jumpLeisureSubject();

    void GetVerifiedInfo();

    void exit(Activity activity);

    void initFloatIconAd(Activity activity, String callback);

    void showFloatIconAd(Activity activity, int left, int right);

    void hideFloatIconAd(String callback);
}
