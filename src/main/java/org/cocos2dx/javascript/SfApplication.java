/*
 * Prepares the process at start: installs multidex support, records the application in SdkManager,
 * starts analytics, and fills the SfAdConfig that PlatformManager reads when it first chooses an
 * implementation.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.umeng.commonsdk.UMConfigure;
import com.zallavel.lib_commons.Platform;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.sdk_manager.PlatformManager;

public class SfApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so that classes in secondary dex files can
        // load when later code needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        System.out.println("=-==============app==============");
        SdkManager.context = this;

        //调用友盟统计
        SdkManager.initUMengSdk(this, "YOUR_UMENG_APP_KEY", "android_233", UMConfigure.DEVICE_TYPE_PHONE, null);


        //调用聚合SDK
        PlatformManager.sfAdConfig = new SfAdConfig();
        // Must be set before any PlatformManager call, because the first getInstance reads it and
        // keeps its choice.
        PlatformManager.sfAdConfig.currentPlatform = Platform._233;
        PlatformManager.sfAdConfig.appKey = "YOUR_233_APP_KEY";
        PlatformManager.sfAdConfig.isDebug = false;
        PlatformManager.sfAdConfig.appName = "秃然的沙雕";
    }
}
