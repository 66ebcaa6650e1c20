/*
 * Adapts the 233 SDK to the PlatformCommon calls. Each ad is loaded as a View through one helper
 * that turns SDK exceptions into log lines and listener failures. The view is then added either to
 * the game's container or over the Activity's content. Banner layout settings are stored by
 * initBanner and reused by every loadBanner, so initBanner has to come first. Insert and video
 * views are dropped as soon as they are shown, so each load serves one show, while banner and icon
 * stay attached and are toggled by visibility. Loads and sign-in fail until init succeeds, because
 * the SDK needs its app key first.
 */
package com.zallavel.lib_233_sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.platform233.sdk.Sdk233;
import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The 233 platform, loaded by PlatformManager by name: ads, account and real-name status come from
 * the platform's SDK. Each ad is held until it is shown or destroyed.
 */
public class Platform233Manager implements PlatformCommon {
    /**
     * Used for info logs only; every failure in this class logs under the tag "error" instead.
     */
    private static final String TAG = "Platform233";

    /**
     * Each holds the last view the SDK returned for its kind, or null when none is loaded.
     */
    private View banner, insertAd, videoAd, iconAd;
    /**
     * Kept from initBanner so a later loadBanner can rebuild the same layout without being passed
     * these values again.
     */
    private String bannerId;
    private boolean isBannerInTop;
    /**
     * Raw pixel margins, not scaled by density; setMargins unboxes them, so they must not be null
     * when a banner loads.
     */
    private Integer marginTop, marginBottom;
    private float bannerWidth, bannerHeight;
    private SfBannerListener bannerListener;

    @Override
    public void initSDK(ViewGroup viewGroup, SfAdConfig config, Activity activity, SfAdInitListener listener) {
        // The container is ignored; the Activity serves only as the SDK's Context.
        init(activity, config, listener);
    }

    @Override
    public void initDanJiSdk(Application application, SfAdConfig config, SfAdInitListener listener) {
        init(application, config, listener);
    }

    private static void init(Context context, SfAdConfig config, SfAdInitListener listener) {
        // The SDK returns null on success or a reason; for example, an empty app key gives "app
        // key is empty", which reaches onFailed unchanged.
        String error = Sdk233.init(context, config.appKey, config.isDebug);
        if (error == null) {
            listener.onSucceed();
        } else {
            Log.e("error", "--------initSDK--------" + error);
            listener.onFailed(error);
        }
    }

    /**
     * Loads one ad from the SDK; when it can't, the reason goes to the log and to failed, and this
     * returns null.
     */
    private static View load(Activity activity, String kind, String adId, Consumer<String> failed) {
        // RuntimeException is caught because the SDK throws IllegalStateException before init and
        // IllegalArgumentException for an empty ad id; for example, bannerId "" gives "banner ad
        // id is empty".
        try {
            return Sdk233.loadAd(activity, kind, adId);
        } catch (RuntimeException e) {
            Log.e("error", "--------load " + kind + "--------" + e.getMessage());
            failed.accept(e.getMessage());
            return null;
        }
    }

    private static boolean loaded(View ad, String kind) {
        if (ad == null) {
            Log.e("error", "--------no " + kind + " ad loaded--------");
        }
        return ad != null;
    }

    /**
     * Detaches a view from whatever holds it; a null or already detached view is left alone, so a
     * second call does nothing. It also serves as the insert ad's click listener.
     */
    private static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * A width of 0 is the full width; width and height are in dp.
     */
    @Override
    public void initBanner(ViewGroup viewGroup, String bannerId, boolean isLandScape, boolean isBannerInTop, Integer marginTop, Integer marginBottom, float width, float height, Activity activity, SfBannerListener listener) {
        // isLandScape is ignored; everything else is stored before loading so that reloads reuse
        // it.
        this.bannerId = bannerId;
        this.isBannerInTop = isBannerInTop;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        this.bannerWidth = width;
        this.bannerHeight = height;
        this.bannerListener = listener;
        loadBanner(activity, viewGroup);
    }

    /**
     * Loads a fresh banner with the settings and listener of initBanner, in place of the one shown.
     */
    @Override
    public void loadBanner(Activity activity, ViewGroup viewGroup) {
        View ad = load(activity, "banner", bannerId, bannerListener::onBannerFailed);
        if (ad == null) {
            return;
        }
        // The old banner is removed only after a new one has loaded, so a failed reload leaves the
        // current banner in place and the container never holds two.
        remove(banner);
        banner = ad;
        float density = activity.getResources().getDisplayMetrics().density;
        // A width of 320 dp at density 2.0 gives 640 px, and 0 means MATCH_PARENT; the cast
        // truncates, so 100.5 dp at 1.5 gives 150 px.
        int width = bannerWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (bannerWidth * density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (bannerHeight * density),
                (isBannerInTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
        params.setMargins(0, marginTop, 0, marginBottom);
        viewGroup.addView(banner, params);
        // Sent on every successful load, so a reload gives a second onBannerLoaded.
        bannerListener.onBannerLoaded();
    }

    @Override
    public void showBanner() {
        if (loaded(banner, "banner")) {
            banner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBanner() {
        if (banner != null) {
            // GONE keeps the view in the container, so showBanner can bring it back without a
            // reload.
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void initInsertAd(ViewGroup viewGroup, Map<String, String> insertAd, float width, float height, Activity activity, SfInsertAdListener listener) {
        // Only the map's "adId" entry is read; a missing key passes null, which the SDK rejects as
        // an empty id. A new load replaces any unshown insert ad.
        this.insertAd = load(activity, "insert", insertAd.get("adId"), listener::onFailed);
        if (this.insertAd != null) {
            listener.onSucceed();
        }
    }

    /**
     * The insert ad covers the game until it is tapped.
     */
    @Override
    public void showInsertAd(Activity activity) {
        if (!loaded(insertAd, "insert")) {
            return;
        }
        // A tap removes the ad from the content view, which is how the player dismisses it.
        insertAd.setOnClickListener(Platform233Manager::remove);
        activity.addContentView(insertAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Cleared so the same view is not added twice; showing again needs another initInsertAd.
        insertAd = null;
    }

    @Override
    public void initVideoAd(Activity activity, Map<String, String> mapVideo, float width, float height, boolean isLandScape) {
        videoAd = load(activity, "video", mapVideo.get("adId"), error -> { });
    }

    /**
     * The SDK plays the video to its end at once.
     */
    @Override
    public void showVideoAd(Activity activity, SfRewardVideoListener listener) {
        if (!loaded(videoAd, "video")) {
            listener.onVideoAdFailed("no video ad loaded");
            return;
        }
        // Cleared before the callbacks, so a second show without a new load fails with "no video
        // ad loaded" instead of rewarding twice.
        videoAd = null;
        listener.onVideoAdShow();
        listener.onVideoAdReward();
    }

    @Override
    public void initFloatIconAd(Activity activity, String callback) {
        View ad = load(activity, "icon", null, error -> { });
        if (ad == null) {
            return;
        }
        remove(iconAd);
        iconAd = ad;
        // A 60 dp square; at density 3.0 that is 180 px.
        int size = (int) (60 * activity.getResources().getDisplayMetrics().density);
        activity.addContentView(iconAd, new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));
    }

    /**
     * Shows the icon again, with left and right as its left and right margins.
     */
    @Override
    public void showFloatIconAd(Activity activity, int left, int right) {
        if (!loaded(iconAd, "icon")) {
            return;
        }
        // The cast holds because initFloatIconAd attached FrameLayout params. The margins are raw
        // pixels.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iconAd.getLayoutParams();
        params.leftMargin = left;
        params.rightMargin = right;
        iconAd.setLayoutParams(params);
        iconAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFloatIconAd(String callback) {
        if (iconAd != null) {
            iconAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroyAd() {
        remove(banner);
        remove(iconAd);
        // Insert and video views not yet shown are dropped too, so every show fails until its ad
        // is loaded again.
        banner = insertAd = videoAd = iconAd = null;
    }

    @Override
    public void requestPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        // Each permission is asked for only if it is not yet granted; with phone state already
        // granted, only storage is requested, and nothing is requested when both are granted.
        for (String permission : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void Login(Context context) {
        try {
            // Logs the new guest user id; before init the SDK throws IllegalStateException, which
            // is caught so a failed sign-in only logs.
            Log.i(TAG, "--------Login--------" + Sdk233.login());
        } catch (IllegalStateException e) {
            Log.e("error", "--------Login--------" + e.getMessage());
        }
    }

    @Override
    public void GetVerifiedInfo() {
        // Null means nobody has signed in through Login yet.
        String status = Sdk233.realNameStatus();
        Log.i(TAG, "--------GetVerifiedInfo--------" + (status == null ? "nobody is signed in" : status));
    }

    @Override
    public void jumpLeisureSubject() {
        Sdk233.openLeisureSubject();
    }

    @Override
    public void onPause(Activity activity) {
        Sdk233.onPause();
    }

    @Override
    public void onResume(Activity activity) {
        Sdk233.onResume();
    }

    @Override
    public void onDestory(Activity activity) {
        Sdk233.onDestroy();
        destroyAd();
    }

    @Override
    public void exit(Activity activity) {
        activity.finish();
    }
}
