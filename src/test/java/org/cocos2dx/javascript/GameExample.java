/*
 * Runs the whole ad and account sequence once on the selected platform, in the order a game would,
 * and prints the state between steps. screen walks the content view tree, so each printout shows
 * which ad views are attached and whether they are visible.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallavel.sdk_manager.Callbacks;
import com.zallavel.sdk_manager.PlatformManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/**
 * The game's start, doing only the Cocos2d-x engine's part, which is not rebuilt here: the app
 * starts from the manifest, then an Activity with a FrameLayout as the game's view makes the calls
 * a game makes, in order, printing each callback, the log and what is on screen. It asserts
 * nothing. Run it with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() {
        // Sends Robolectric's log lines to standard output, so they interleave with the printed
        // callbacks.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout game = new FrameLayout(activity);
        activity.setContentView(game);
        PlatformManager.activity = activity;
        PlatformManager.viewGroup = game;
        // Without a non-empty id, the SDK refuses the banner.
        PlatformManager.sfAdConfig.bannerId = "banner-1";
        Callbacks callbacks = new Callbacks();
        Map<String, String> insertAd = Map.of("adId", "insert-1");
        Map<String, String> videoAd = Map.of("adId", "video-1");

        PlatformManager.initSDK(callbacks);
        PlatformManager.initBanner(false, false, 0, 0, callbacks);
        screen(activity);
        PlatformManager.initInsertAd(insertAd, callbacks);
        PlatformManager.showInsertAd("onInsert");
        screen(activity);
        System.out.println("the player taps the insert ad");
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1).performClick();
        PlatformManager.initVideoAd(videoAd, false);
        PlatformManager.showVideoAd("onVideo", callbacks);
        PlatformManager.initIconAd("onIcon");
        // Shows the icon with a 20 px left margin and no right margin.
        PlatformManager.showIconAd("onIcon", 20, 0);
        screen(activity);
        PlatformManager.requestPermission();
        System.out.println("asked for: " + String.join(", ", shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        PlatformManager.login(activity);
        PlatformManager.GetVerifiedInfo();
        PlatformManager.onPause();
        PlatformManager.onResume();
        // The banner is hidden so that showAllAd has something to show again; insert and video are
        // reloaded because both were used up.
        PlatformManager.hideBanner();
        PlatformManager.initInsertAd(insertAd, callbacks);
        PlatformManager.initVideoAd(videoAd, false);
        PlatformManager.showAllAd("onAll", callbacks);
        screen(activity);
        PlatformManager.exit();
        System.out.println("activity finishing: " + activity.isFinishing());
    }

    /**
     * Prints the content view tree from android.R.id.content down.
     */
    private static void screen(Activity activity) {
        System.out.println("on screen:");
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // Ads are TextViews whose text is their kind, for example "banner", so each prints its
        // kind.
        String word = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // isShown is false when the view or any ancestor is not visible, so a hidden banner prints
        // with "(hidden)".
        System.out.println(indent + view.getClass().getSimpleName() + word + (view.isShown() ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
