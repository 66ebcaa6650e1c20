/*
 * Public, mutable start-up settings; Platform233Manager reads only appKey and isDebug.
 */
package com.zallavel.lib_commons;

public class SfAdConfig {
    public Platform currentPlatform;
    public String appKey;
    public boolean isDebug;
    public String appName;
    public String bannerId;
}
