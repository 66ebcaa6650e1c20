// Stand-in for UMeng's analytics SDK, which no registry here serves: it only logs what it is given.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + context.getPackageName() + " appKey=" + appKey + " channel=" + channel
                + " deviceType=" + deviceType + " pushSecret=" + pushSecret);
    }
}
