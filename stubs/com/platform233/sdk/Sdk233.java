// Stand-in for the 233 platform's SDK (ads, account, real-name status), an ad and sign-in service
// that is not rebuilt here. It makes no network call: its ads are placeholder views of one solid
// colour for each kind with the kind's word on them, and its account is a guest account.
package com.platform233.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.UUID;

public class Sdk233 {
    private static final String TAG = "Sdk233";
    private static String appKey;
    private static String userId;

    /**
     * Returns null once the SDK is initialised, or the reason it is not.
     */
    public static String init(Context context, String key, boolean debug) {
        if (key == null || key.isEmpty()) {
            return "app key is empty";
        }
        appKey = key;
        Log.i(TAG, "init " + context.getPackageName() + " appKey=" + key + " debug=" + debug);
        return null;
    }

    private static void requireInit() {
        if (appKey == null) {
            throw new IllegalStateException("SDK not initialised");
        }
    }

    /**
     * Loads an ad ("banner", "insert", "video" or "icon"; the icon needs no id) as its view, or
     * throws with the reason it can't.
     */
    public static View loadAd(Context context, String kind, String adId) {
        requireInit();
        if (!kind.equals("icon") && (adId == null || adId.isEmpty())) {
            throw new IllegalArgumentException(kind + " ad id is empty");
        }
        TextView ad = new TextView(context);
        ad.setText(kind);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(kind.equals("banner") ? 0xFF1565C0 : kind.equals("insert") ? 0xFF2E7D32 : 0xFFC62828);
        Log.i(TAG, "loaded " + kind + (adId == null ? "" : " " + adId));
        return ad;
    }

    /**
     * Signs in with a new guest account and returns its user id.
     */
    public static String login() {
        requireInit();
        userId = "guest-" + UUID.randomUUID();
        return userId;
    }

    /**
     * The signed-in user's real-name status, or null when nobody is signed in.
     */
    public static String realNameStatus() {
        return userId == null ? null : userId + " is a guest: not real-name verified";
    }

    public static void openLeisureSubject() {
        Log.i(TAG, "opened the leisure games page");
    }

    public static void onPause() {
        Log.i(TAG, "ads paused");
    }

    public static void onResume() {
        Log.i(TAG, "ads resumed");
    }

    public static void onDestroy() {
        Log.i(TAG, "destroyed");
    }
}
