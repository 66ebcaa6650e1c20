package com.zallavel.lib_commons;

/**
 * The ad platforms that PlatformManager can select; each has its own library.
 */
public enum Platform {
    _233, _4399, XIAOMI, VIVO, OPPO, BYTEDANCE, GOOGLE, OHAYOO
}
