/*
 * Checks what the app's start leaves behind under Robolectric: an SfApplication instance, the 233
 * platform with its key and name in sfAdConfig, and that same Application in SdkManager.context.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zallavel.lib_commons.Platform;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.sdk_manager.PlatformManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SfApplicationTest {
    @Test
    public void startSelectsThe233PlatformAndSetsTheContext() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the Application class named in the manifest.
        assertTrue(app instanceof SfApplication);
        SfAdConfig config = PlatformManager.sfAdConfig;
        assertEquals(Platform._233, config.currentPlatform);
        assertEquals("YOUR_233_APP_KEY", config.appKey);
        assertEquals("秃然的沙雕", config.appName);
        // The same object, not just an equal or different context.
        assertSame(app, SdkManager.context);
    }
}
