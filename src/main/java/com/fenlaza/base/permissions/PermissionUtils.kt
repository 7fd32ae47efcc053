/*
 * Checks whether permissions are held, and whether all of a request's results were granted.
 */
package com.fenlaza.base.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {

    /**
     * Each permission is checked in turn and the first one not granted ends the check; with none
     * passed, all returns true.
     */
    fun hasSelfPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * True only when every result was granted; an empty result (a cancelled request) is false.
     */
    fun verifyPermissions(vararg grantResults: Int): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
