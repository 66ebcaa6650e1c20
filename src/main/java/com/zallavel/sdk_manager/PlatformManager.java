/*
 * Routes a game's ad, login and lifecycle calls to one implementation of PlatformCommon, which is
 * chosen at run time from the platform recorded in the shared SfAdConfig. The host must assign
 * sfAdConfig before the first call, and must assign activity and viewGroup before any call that
 * uses them. The first call to getInstance builds the implementation by reflection, and every
 * public static method then forwards to it with the shared activity, view group or config.
 * Listener arguments are wrapped in small forwarding adapters so the implementation receives the
 * interface type it expects.
 */
package com.zallavel.sdk_manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * All members are static, so the process holds one chosen implementation and one set of host
 * objects shared by every caller.
 */
public class PlatformManager {
    /**
     * Created lazily and null until a reflective load succeeds; once set it is never replaced, so
     * later changes to sfAdConfig.currentPlatform have no effect.
     */
    private static PlatformCommon _instance = null;
    /**
     * Read by the first getInstance call to pick the platform, and by initSDK, initBanner and
     * initDanJiSDK; it must be non-null by then or the field access throws NullPointerException.
     */
    public static SfAdConfig sfAdConfig;
    /**
     * Read at each call rather than captured, so reassigning it affects only later forwarded
     * calls.
     */
    public static Activity activity;
    /**
     * Container passed to initSDK, loadBanner, initBanner and initInsertAd.
     */
    public static ViewGroup viewGroup;

    /**
     * Synchronized so that two threads racing on the first call cannot both construct an
     * implementation.
     */
    private static synchronized PlatformCommon getInstance() {

        // Lookup runs only while no instance exists; after a failed load the field is still null,
        // so the next call retries the whole lookup.
        if (PlatformManager._instance == null) {

            // Switching on the enum throws NullPointerException if currentPlatform is null, and a
            // value with no case below leaves _instance null.
            switch (sfAdConfig.currentPlatform) {
                case _233:
                    try {
                        // Loading by class name means this module has no compile-time dependency
                        // on the platform library; the named class only has to exist at run time
                        // when its platform is selected.
                        Class<?> clz = Class.forName("com.zallavel.lib_233_sdk.Platform233Manager");
                        // Requires a public no-argument constructor, otherwise
                        // NoSuchMethodException is caught below.
                        Constructor<?> ctor = clz.getConstructor();
                        // None of the catch blocks handles ClassCastException, so a loaded class
                        // that does not implement PlatformCommon throws out of this method.
                        _instance = (PlatformCommon) ctor.newInstance();
                    } catch (ClassNotFoundException e) {
                        // Each reflective failure is only logged and swallowed, and control falls
                        // through to return the still-null field.
                        Log.e("error", "--------ClassNotFoundException--------" + e.getMessage());
                    } catch (NoSuchMethodException e) {
                        Log.e("error", "--------NoSuchMethodException--------" + e.getMessage());
                    } catch (IllegalAccessException e) {
                        Log.e("error", "--------IllegalAccessException--------" + e.getMessage());
                    } catch (InstantiationException e) {
                        Log.e("error", "--------InstantiationException--------" + e.getMessage());
                    } catch (InvocationTargetException e) {
                        // Raised when the implementation's own constructor throws; the original
                        // exception is its cause.
                        Log.e("error", "--------InvocationTargetException-----" + e.getMessage());
                    }
                    break;
                // Every remaining case repeats the same load-and-log pattern, and only the class
                // name differs.
                case _4399:
                    try {
                        Class<?> clz = Class.forName("com.zallavel.lib_4399_sdk.Platform4399Manager");
                        Constructor<?> ctor = clz.getConstructor();
                        _instance = (PlatformCommon) ctor.newInstance();
                    } catch (ClassNotFoundException e) {
                        Log.e("error", "--------ClassNotFoundException--------" + e.getMessage());
                    } catch (NoSuchMethodException e) {
                        Log.e("error", "--------NoSuchMethodException--------" + e.getMessage());
                    } catch (IllegalAccessException e) {
                        Log.e("error", "--------IllegalAccessException--------" + e.getMessage());
                    } catch (InstantiationException e) {
                        Log.e("error", "--------InstantiationException--------" + e.getMessage());
                    } catch (InvocationTargetException e) {
                        Log.e("error", "--------InvocationTargetException-----" + e.getMessage());
                    }
                    break;
                case XIAOMI:
                    try {
                        Class<?> clz = Class.forName("com.zallavel.lib_xiaomi_sdk.XiaoMiManager");
                        Constructor<?> ctor = clz.getConstructor();
                        _instance = (PlatformCommon) ctor.newInstance();
                    } catch (ClassNotFoundException e) {
                        Log.e("error", "--------ClassNotFoundException--------" + e.getMessage());
                    } catch (NoSuchMethodException e) {
                        Log.e("error", "--------NoSuchMethodException--------" + e.getMessage());
                    } catch (IllegalAccessException e) {
                        Log.e("error", "--------IllegalAccessException--------" + e.getMessage());
                    } catch (InstantiationException e) {
                        Log.e("error", "--------InstantiationException--------" + e.getMessage());
                    } catch (InvocationTargetException e) {
                        Log.e("error", "--------InvocationTargetException-----" + e.getMessage());
                    }
                    break;
                case VIVO:
                    try {
                        Class<?> clz = Class.forName("com.zallavel.lib_vivo_sdk.VivoManager");
                        Constructor<?> ctor = clz.getConstructor();
                        _instance = (PlatformCommon) ctor.newInstance();
                    } catch (ClassNotFoundException e) {
                        Log.e("error", "--------ClassNotFoundException--------" + e.getMessage());
                    } catch (NoSuchMethodException e) {
                        Log.e("error", "--------NoSuchMethodException--------" + e.getMessage());
                    } catch (IllegalAccessException e) {
                        Log.e("error", "--------IllegalAccessException--------" + e.getMessage());
                    } catch (InstantiationException e) {
                        Log.e("error", "--------InstantiationException--------" + e.getMessage());
                    } catch (InvocationTargetException e) {
                        Log.e("error", "--------InvocationTargetException-----" + e.getMessage());
                    }
                    break;
                case OPPO:
                    try {
                        Class<?> clz = Class.forName("com.zallavel.lib_oppo_sdk.OppoManager");
                        Constructor<?> ctor = clz.getConstructor();
                        _instance = (PlatformCommon) ctor.newInstance();
                    } catch (ClassNotFoundException e) {
                        Log.e("error", "--------ClassNotFoundException--------" + e.getMessage());
                    } catch (NoSuchMethodException e) {
                        Log.e("error", "--------NoSuchMethodException--------" + e.getMessage());
                    } catch (IllegalAccessException e) {
                        Log.e("error", "--------IllegalAccessException--------" + e.getMessage());
                    } catch (InstantiationException e) {
                        Log.e("error", "--------InstantiationException--------" + e.getMessage());
                    } catch (InvocationTargetException e) {
                        Log.e("error", "--------InvocationTargetException-----" + e.getMessage());
                    }
                    break;
                case BYTEDANCE:
                    try {
                        Class<?> clz = Class.forName("com.zallavel.lib_gdt_sdk.GdtManager");
                        Constructor<?> ctor = clz.getConstructor();
                        _instance = (PlatformCommon) ctor.newInstance();
                    } catch (ClassNotFoundException e) {
                        Log.e("error", "--------ClassNotFoundException--------" + e.getMessage());
                    } catch (NoSuchMethodException e) {
                        Log.e("error", "--------NoSuchMethodException--------" + e.getMessage());
                    } catch (IllegalAccessException e) {
                        Log.e("error", "--------IllegalAccessException--------" + e.getMessage());
                    } catch (InstantiationException e) {
                        Log.e("error", "--------InstantiationException--------" + e.getMessage());
                    } catch (InvocationTargetException e) {
                        Log.e("error", "--------InvocationTargetException-----" + e.getMessage());
                    }
                    break;
                case GOOGLE:
                    try {
                        Class<?> clz = Class.forName("com.zallavel.sdkad.GoogleManager");
                        Constructor<?> ctor = clz.getConstructor();
                        _instance = (PlatformCommon) ctor.newInstance();
                    } catch (ClassNotFoundException e) {
                        Log.e("error", "--------ClassNotFoundException--------" + e.getMessage());
                    } catch (NoSuchMethodException e) {
                        Log.e("error", "--------NoSuchMethodException--------" + e.getMessage());
                    } catch (IllegalAccessException e) {
                        Log.e("error", "--------IllegalAccessException--------" + e.getMessage());
                    } catch (InstantiationException e) {
                        Log.e("error", "--------InstantiationException--------" + e.getMessage());
                    } catch (InvocationTargetException e) {
                        Log.e("error", "--------InvocationTargetException-----" + e.getMessage());
                    }
                    break;
                case OHAYOO:
                    try {
                        Class<?> clz = Class.forName("com.zallavel.lib_ohayoo_sdk.OppoManager");
                        Constructor<?> ctor = clz.getConstructor();
                        _instance = (PlatformCommon) ctor.newInstance();
                    } catch (ClassNotFoundException e) {
                        Log.e("error", "--------ClassNotFoundException--------" + e.getMessage());
                    } catch (NoSuchMethodException e) {
                        Log.e("error", "--------NoSuchMethodException--------" + e.getMessage());
                    } catch (IllegalAccessException e) {
                        Log.e("error", "--------IllegalAccessException--------" + e.getMessage());
                    } catch (InstantiationException e) {
                        Log.e("error", "--------InstantiationException--------" + e.getMessage());
                    } catch (InvocationTargetException e) {
                        Log.e("error", "--------InvocationTargetException-----" + e.getMessage());
                    }
                    break;
            }
        }
        // May return null, and every public method dereferences the result directly, so a failed
        // load surfaces as NullPointerException in the caller.
        return PlatformManager._instance;
    }

    /**
     * Wraps the caller's listener in a forwarding adapter and hands it to the implementation
     * together with the shared viewGroup, config and activity; a null _listener only fails when a
     * callback fires.
     */
    public static void initSDK(SfAdInitListener _listener) {
        SfAdInitListener listener = new SfAdInitListener() {
            @Override
            public void onSucceed() {
                _listener.onSucceed();
            }

            @Override
            public void onFailed(String error) {
                _listener.onFailed(error);
            }
        };

        PlatformManager.getInstance().initSDK(viewGroup, sfAdConfig, activity, listener);
    }

    public static void loadBanner() {
        PlatformManager.getInstance().loadBanner(activity, viewGroup);
    }

    /**
     * Adapts all three banner callbacks and takes the banner id from sfAdConfig; marginTop and
     * marginBottom are boxed Integers and are passed on unchanged, including null.
     */
    public static void initBanner(boolean isLandScape, boolean isBannerInTop, Integer marginTop, Integer marginBottom, SfBannerListener _listener) {
        SfBannerListener listener = new SfBannerListener() {
            @Override
            public void onBannerLoaded() {
                _listener.onBannerLoaded();
            }

            @Override
            public void onBannerFailed(String error) {
                _listener.onBannerFailed(error);
            }

            @Override
            public void onBannerClosed() {
                _listener.onBannerClosed();
            }
        };
        // The two float arguments are fixed here at 0.0f and 60.0f instead of coming from the
        // caller.
        PlatformManager.getInstance().initBanner(viewGroup, sfAdConfig.bannerId, isLandScape,isBannerInTop, marginTop, marginBottom, 0.0f, 60.0f, activity,listener);
    }

    /**
     * Bridges interface types: the caller supplies an SfAdInitListener but the implementation
     * takes an SfInsertAdListener, so the adapter forwards onSucceed and onFailed across.
     */
    public static void initInsertAd(Map<String, String> insertAd, SfAdInitListener _listener) {
        SfInsertAdListener listener = new SfInsertAdListener() {
            @Override
            public void onSucceed() {
                _listener.onSucceed();
            }

            @Override
            public void onFailed(String error) {
                _listener.onFailed(error);
            }
        };
        // Both float arguments are fixed at 0.0f.
        PlatformManager.getInstance().initInsertAd(viewGroup, insertAd, 0.0f, 0.0f, activity, listener);
    }

    public static void showExistBanner() {
        PlatformManager.getInstance().showBanner();
    }

    /**
     * Both float arguments are fixed at 0.0f, and the map goes to the implementation unchanged.
     */
    public static void initVideoAd(Map<String, String> mapVideo, boolean isLandScape) {
        PlatformManager.getInstance().initVideoAd(activity, mapVideo, 0.0f, 0.0f, isLandScape);
    }

    /**
     * Wraps the listener in RewardVideoListenerWrapper, which forwards each of the five
     * reward-video callbacks unchanged.
     */
    public static void showVideoAd(String callBack, SfRewardVideoListener _listener) {
        PlatformManager.getInstance().showVideoAd(activity, new RewardVideoListenerWrapper(_listener));
    }

    public static void showInsertAd(String callBack) {
        PlatformManager.getInstance().showInsertAd(activity);
    }

    public static void hideBanner() {
        PlatformManager.getInstance().hideBanner();
    }

    public static void destroyAd() {
        PlatformManager.getInstance().destroyAd();
    }

    /**
     * Uses the Application instead of the shared activity, so it does not depend on activity being
     * assigned, but sfAdConfig is still needed for platform selection and is passed along.
     */
    public static void initDanJiSDK(Application application, SfAdInitListener _listener) {
        SfAdInitListener listener = new SfAdInitListener() {
            @Override
            public void onSucceed() {
                _listener.onSucceed();
            }

            @Override
            public void onFailed(String error) {
                _listener.onFailed(error);
            }
        };
        PlatformManager.getInstance().initDanJiSdk(application, sfAdConfig, listener);
    }

    public static void requestPermission() {
        PlatformManager.getInstance().requestPermission(activity);
    }

    /**
     * Uses the caller's Context instead of the shared activity.
     */
    public static void login(Context context) {
        PlatformManager.getInstance().Login(context);
    }

    public static void onPause() {
        PlatformManager.getInstance().onPause(activity);
    }

    public static void onResume() {
        PlatformManager.getInstance().onResume(activity);
    }

    /**
     * Shows in a fixed order: banner, then insert ad, then reward video. Each step goes through
     * getInstance, so a failed load makes the first step throw and the others never run.
     */
    public static void showAllAd(String callBack, SfRewardVideoListener _listener) {
        showExistBanner();
        showInsertAd(callBack);
        showVideoAd(callBack, _listener);
    }

    public static void onDestroy() {
        PlatformManager.getInstance().onDestory(activity);
    }

    public static void jumpLeisureSubject() {
        PlatformManager.getInstance().jumpLeisureSubject();
    }

    public static void GetVerifiedInfo() {
        PlatformManager.getInstance().GetVerifiedInfo();
    }

    public static void exit() {
        PlatformManager.getInstance().exit(activity);
    }

    public static void initIconAd(String callback) {
        PlatformManager.getInstance().initFloatIconAd(activity, callback);
    }

    public static void showIconAd(String callback, int left, int right) {
        PlatformManager.getInstance().showFloatIconAd(activity, left, right);
    }

    /**
     * Unlike the other icon calls, this one passes the callBack string and no activity.
     */
    public static void hideIconAd(String callBack) {
        PlatformManager.getInstance().hideFloatIconAd(callBack);
    }
}
