/*
 * Insert ad load result, reported when the ad loads rather than when it shows.
 */
package com.zallavel.lib_commons;

public interface SfInsertAdListener {
    void onSucceed();

    void onFailed(String error);
}
