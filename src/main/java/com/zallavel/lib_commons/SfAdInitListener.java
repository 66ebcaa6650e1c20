/*
 * Receives the SDK start result: onSucceed, or onFailed with the SDK's reason.
 */
package com.zallavel.lib_commons;

public interface SfAdInitListener {
    void onSucceed();

    void onFailed(String error);
}
