/*
 * Badge helper that applies a count only when RomUtils identifies the device as that maker's,
 * delegating the call to BadgerUtils.
 */
package com.zenmeno.cicp.tpnspush.po;

import android.content.Context;

import com.zenmeno.cicp.tpnspush.BadgerUtils;
import com.zenmeno.cicp.tpnspush.RomUtils;

/**
 * The corner mark of the app icon.
 */
public class AngleSign {
    /** Sets the count on a Huawei launcher; other launchers are left alone. */
    public static void setHuaweiBadge(int count, Context context) {
        if (RomUtils.isHuawei()) {
            BadgerUtils.setHuaweiBadge(context, count);
        }
    }
}
