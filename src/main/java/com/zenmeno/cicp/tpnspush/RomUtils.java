package com.zenmeno.cicp.tpnspush;

import android.os.Build;

/**
 * Which phone maker's system this is, for the maker's own badge call.
 */
public class RomUtils {
    private static boolean is(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomi() {
        return is("Xiaomi");
    }

    public static boolean isHuawei() {
        return is("HUAWEI") || is("HONOR");
    }

    public static boolean isVivo() {
        return is("vivo");
    }
}
