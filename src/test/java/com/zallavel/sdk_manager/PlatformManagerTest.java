/*
 * Drives PlatformManager's static calls and checks what they leave on a Robolectric Activity. The
 * checks cover which views sit in the game's FrameLayout or in the content view, their layout
 * params and visibility, the exact ordered list Callbacks records, and the newest log line under a
 * tag. The game container is the content view's only child, so content has one child until an
 * insert or icon ad is added over it.
 */
package com.zallavel.sdk_manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallavel.lib_commons.Platform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * The 233 platform through PlatformManager, with sfAdConfig as SfApplication sets it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformManagerTest {
    /**
     * JUnit creates a new test instance for each test, so each test's list starts empty.
     */
    private final Callbacks callbacks = new Callbacks();
    private Activity activity;
    /**
     * content is the android.R.id.content frame, where addContentView places insert and icon ads;
     * game is the container passed for banners.
     */
    private ViewGroup content;
    private FrameLayout game;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Clears PlatformManager's private static _instance by reflection, so no platform object
        // from an earlier test carries over.
        Field instance = PlatformManager.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        game = new FrameLayout(activity);
        activity.setContentView(game);
        content = activity.findViewById(android.R.id.content);
        // The calls below take no Activity or container, so both are supplied through these static
        // fields first.
        PlatformManager.activity = activity;
        PlatformManager.viewGroup = game;
        // A non-empty id, since the SDK rejects an empty banner id.
        PlatformManager.sfAdConfig.bannerId = "banner-1";
    }

    /**
     * Returns the newest message under the tag; it fails with an index error if nothing was logged
     * under it.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void emptyAppKeyFailsBothInits() {
        // An empty key makes both start paths report the SDK's reason, once each.
        PlatformManager.sfAdConfig.appKey = "";
        PlatformManager.initSDK(callbacks);
        PlatformManager.initDanJiSDK(RuntimeEnvironment.getApplication(), callbacks);
        assertEquals(List.of("onFailed app key is empty", "onFailed app key is empty"), callbacks.calls);
    }

    @Test
    public void bannerShowsAtTheBottomHidesShowsAgainAndReloadsInPlace() {
        PlatformManager.initSDK(callbacks);
        // The assertions expect bottom placement, full width, a 60 dp height and a bottom margin
        // of exactly 10 px, unscaled by density.
        PlatformManager.initBanner(false, false, 0, 10, callbacks);
        View banner = game.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals((int) (60 * activity.getResources().getDisplayMetrics().density), params.height);
        assertEquals(10, params.bottomMargin);
        PlatformManager.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        PlatformManager.showExistBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A reload swaps the view in place: there is still one child, but a different object, and
        // a second onBannerLoaded.
        PlatformManager.loadBanner();
        assertEquals(1, game.getChildCount());
        assertNotSame(banner, game.getChildAt(0));
        assertEquals(List.of("onSucceed", "onBannerLoaded", "onBannerLoaded"), callbacks.calls);
    }

    @Test
    public void emptyBannerIdFailsAndAddsNothing() {
        PlatformManager.initSDK(callbacks);
        // Set after initSDK, so the failure comes from the SDK's id check and not from init.
        PlatformManager.sfAdConfig.bannerId = "";
        PlatformManager.initBanner(false, true, 0, 0, callbacks);
        assertEquals(0, game.getChildCount());
        assertEquals(List.of("onSucceed", "onBannerFailed banner ad id is empty"), callbacks.calls);
    }

    @Test
    public void insertAdCoversTheGameUntilTapped() {
        PlatformManager.initSDK(callbacks);
        PlatformManager.initInsertAd(Map.of("adId", "insert-1"), callbacks);
        PlatformManager.showInsertAd("onInsert");
        // Index 1, because the game's FrameLayout is child 0 of content.
        TextView insert = (TextView) content.getChildAt(1);
        assertEquals("insert", insert.getText().toString());
        // The tap removes the ad and leaves only the game; the two onSucceed entries are the init
        // and the insert load.
        insert.performClick();
        assertEquals(1, content.getChildCount());
        assertEquals(List.of("onSucceed", "onSucceed"), callbacks.calls);
    }

    @Test
    public void videoAdShowsAndRewardsOnce() {
        PlatformManager.initSDK(callbacks);
        PlatformManager.initVideoAd(Map.of("adId", "video-1"), false);
        PlatformManager.showVideoAd("onVideo", callbacks);
        // The second show finds no video, because the first one cleared it.
        PlatformManager.showVideoAd("onVideo", callbacks);
        assertEquals(List.of("onSucceed", "onVideoAdShow", "onVideoAdReward", "onVideoAdFailed no video ad loaded"), callbacks.calls);
    }

    @Test
    public void showBeforeLoadShowsNothingAndSaysWhy() {
        PlatformManager.initSDK(callbacks);
        // Shown without any load: only a log line results, and content keeps its single child.
        PlatformManager.showInsertAd("onInsert");
        assertEquals("--------no insert ad loaded--------", lastLog("error"));
        PlatformManager.showIconAd("onIcon", 0, 0);
        assertEquals("--------no icon ad loaded--------", lastLog("error"));
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void iconAdShowsOverTheGameHidesAndShowsWithMargins() {
        PlatformManager.initSDK(callbacks);
        PlatformManager.initIconAd("onIcon");
        View icon = content.getChildAt(1);
        PlatformManager.hideIconAd("onIcon");
        assertEquals(View.GONE, icon.getVisibility());
        PlatformManager.showIconAd("onIcon", 5, 7);
        assertEquals(View.VISIBLE, icon.getVisibility());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
        assertEquals(5, params.leftMargin);
        assertEquals(7, params.rightMargin);
    }

    @Test
    public void showAllAdShowsBannerInsertAndVideo() {
        PlatformManager.initSDK(callbacks);
        PlatformManager.initBanner(false, true, 0, 0, callbacks);
        PlatformManager.hideBanner();
        PlatformManager.initInsertAd(Map.of("adId", "insert-1"), callbacks);
        PlatformManager.initVideoAd(Map.of("adId", "video-1"), false);
        // showAllAd is expected to unhide the banner, add the insert ad as a second content child
        // and play the video with its reward, with no extra callback for the banner or insert
        // show.
        PlatformManager.showAllAd("onAll", callbacks);
        assertEquals(View.VISIBLE, game.getChildAt(0).getVisibility());
        assertEquals(2, content.getChildCount());
        assertEquals(List.of("onSucceed", "onBannerLoaded", "onSucceed", "onVideoAdShow", "onVideoAdReward"), callbacks.calls);
    }

    @Test
    public void pauseAndResumeKeepTheAdsAndDestroyDropsThemAll() {
        PlatformManager.initSDK(callbacks);
        PlatformManager.initBanner(false, true, 0, 0, callbacks);
        PlatformManager.initIconAd("onIcon");
        PlatformManager.initVideoAd(Map.of("adId", "video-1"), false);
        // Pause and resume leave the banner attached; destroy removes the banner and the icon and
        // drops the loaded video.
        PlatformManager.onPause();
        PlatformManager.onResume();
        assertEquals(1, game.getChildCount());
        PlatformManager.onDestroy();
        assertEquals(0, game.getChildCount());
        assertEquals(1, content.getChildCount());
        PlatformManager.showVideoAd("onVideo", callbacks);
        assertEquals("onVideoAdFailed no video ad loaded", callbacks.calls.get(callbacks.calls.size() - 1));
    }

    @Test
    public void permissionAsksOnlyForThoseNotGranted() {
        // Phone state is granted up front, so only storage should appear in the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PlatformManager.requestPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void loginSignsInAGuestWhoseRealNameStatusIsLogged() {
        PlatformManager.initSDK(callbacks);
        PlatformManager.login(activity);
        // Stripping the log prefix leaves the SDK's user id, which is then expected inside the
        // real-name status line.
        String userId = lastLog("Platform233").replace("--------Login--------", "");
        assertTrue(userId.startsWith("guest-"));
        PlatformManager.GetVerifiedInfo();
        assertEquals("--------GetVerifiedInfo--------" + userId + " is a guest: not real-name verified", lastLog("Platform233"));
        // Checked through the SDK's own log tag, since jumpLeisureSubject returns nothing.
        PlatformManager.jumpLeisureSubject();
        assertEquals("opened the leisure games page", lastLog("Sdk233"));
    }

    @Test
    public void exitFinishesTheActivity() {
        PlatformManager.exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void absentPlatformLibraryIsLoggedAndLeavesNoPlatform() {
        // No library class for this platform is found here, so the lookup failure is expected
        // under "error" and the next call is expected to hit a null platform.
        PlatformManager.sfAdConfig.currentPlatform = Platform.XIAOMI;
        assertThrows(NullPointerException.class, PlatformManager::hideBanner);
        assertTrue(lastLog("error").startsWith("--------ClassNotFoundException--------"));
    }
}
