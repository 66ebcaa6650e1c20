/*
 * Banner load results; Platform233Manager reports each load but never calls onBannerClosed.
 */
package com.zallavel.lib_commons;

public interface SfBannerListener {
    void onBannerLoaded();

    void onBannerFailed(String error);

    void onBannerClosed();
}
