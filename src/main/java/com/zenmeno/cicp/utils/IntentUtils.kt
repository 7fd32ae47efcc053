/*
 * Builds an implicit Intent from an action, a URI or both, and starts it from a Context, an
 * Activity or a platform android.app.Fragment. Each method returns a Boolean that says whether the
 * start went through. The three startIntent4Result overloads share the same building steps. The
 * Activity and Fragment overloads switch to startActivityForResult whenever requestCode is not -1.
 * Every other method only picks the action and URI (email, location settings, Bluetooth enabling,
 * this app's details page, viewing a URI, a phone number) and delegates, directly or through
 * startUri.
 */
package com.zenmeno.cicp.utils

import android.app.Activity
import android.app.Fragment
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils

object IntentUtils {

    @JvmStatic
    fun startEmail(context: Context?, uri: Uri?): Boolean {
        // Goes to the Context overload with no flags or extras, so an Activity passed here still
        // gets a plain startActivity and no result.
        return startIntent4Result(context, Intent.ACTION_SENDTO, uri, 0, null)
    }

    @JvmStatic
    fun startLocation(context: Activity?, requestCode: Int = -1): Boolean {
        // With the default requestCode of -1, the Activity overload calls startActivity, so the
        // caller gets no onActivityResult callback.
        return startIntent4Result(context, Settings.ACTION_LOCATION_SOURCE_SETTINGS, null, requestCode = requestCode)
    }

    @JvmStatic
    fun startLocation(fragment: Fragment?, requestCode: Int = -1): Boolean {
        return startIntent4Result(fragment, Settings.ACTION_LOCATION_SOURCE_SETTINGS, null, requestCode = requestCode)
    }

    @JvmStatic
    fun startBlue(context: Activity?, requestCode: Int = -1): Boolean {
        return startIntent4Result(context, BluetoothAdapter.ACTION_REQUEST_ENABLE, null, requestCode = requestCode)
    }

    @JvmStatic
    fun startBlue(fragment: Fragment?, requestCode: Int = -1): Boolean {
        return startIntent4Result(fragment, BluetoothAdapter.ACTION_REQUEST_ENABLE, null, requestCode = requestCode)
    }

    @JvmStatic
    fun startSetting(context: Activity, requestCode: Int = -1): Boolean {
        // fromParts gives package:<this app's package>, so the details page shown is the calling
        // app's own.
        val set = Uri.fromParts("package", context.packageName, null)
        return startIntent4Result(
            context,
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            set,
            requestCode = requestCode
        )
    }

    @JvmStatic
    fun startSetting(fragment: Fragment, requestCode: Int = -1): Boolean {
        // The fragment must be attached, because its activity supplies the package name, and this
        // read sits outside the try of the overload it calls.
        val set = Uri.fromParts("package", fragment.activity.packageName, null)
        return startIntent4Result(
            fragment,
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            set,
            requestCode = requestCode
        )
    }

    @JvmStatic
    fun startUri(context: Context?, url: String?): Boolean {
        // A null url returns false at once; any other string is parsed and judged by the Uri
        // overload below.
        if (url == null) return false
        return startUri(context, Uri.parse(url))
    }

    @JvmStatic
    fun startUri(context: Context?, uri: Uri?): Boolean {
        // FLAG_ACTIVITY_NEW_TASK lets this start work from a non-Activity Context such as an
        // application Context.
        return startIntent4Result(
            context,
            Intent.ACTION_VIEW,
            uri,
            Intent.FLAG_ACTIVITY_NEW_TASK,
            null
        )
    }

    @JvmStatic
    fun startPhone(context: Context?, phone: String): Boolean {
        // The number goes after tel: as given, without escaping, and is opened through startUri
        // with ACTION_VIEW rather than a call action.
        return startUri(context, Uri.parse("tel:$phone"))
    }

    @JvmStatic
    fun startIntent(context: Context?, uri: Uri?): Boolean {
        // Passes a null action, so the Intent carries only the URI; a null uri here makes the
        // guard return false.
        return startIntent4Result(context, null, uri, 0, null)
    }


    @JvmStatic
    fun startIntent4Result(
        context: Context?, action: String?,
        uri: Uri?, flag: Int = 0, bundle: Bundle? = null
    ): Boolean {
        // Needs a target and at least one of action or uri. TextUtils.isEmpty treats null and an
        // empty action alike, so startIntent4Result(ctx, "", null) returns false without building
        // anything.
        if (context != null && (!TextUtils.isEmpty(action) || uri != null)) {
            try {
                val intent = Intent()
                if (!TextUtils.isEmpty(action)) {
                    intent.action = action
                }
                if (uri != null) {
                    intent.data = uri
                }

                if (flag != 0) {
                    // Assigning flags replaces the Intent's flags rather than adding to them; a
                    // flag of 0 leaves them untouched.
                    intent.flags = flag

                }
                bundle?.let {
                    intent.putExtras(it)
                }
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                // Any exception from building or starting, such as no app handling the Intent, is
                // printed and reported as false instead of reaching the caller.
                e.printStackTrace()
                return false
            }
        }
        return false
    }

    @JvmStatic
    fun startIntent4Result(
        activity: Activity?,
        action: String?,
        uri: Uri?,
        flag: Int = 0,
        requestCode: Int = -1,
        bundle: Bundle? = null
    ): Boolean {
        if (activity != null && (!TextUtils.isEmpty(action) || uri != null)) {
            try {
                val intent = Intent()
                if (!TextUtils.isEmpty(action)) {
                    intent.action = action
                }
                if (uri != null) {
                    intent.data = uri
                }

                if (flag != 0) {
                    intent.flags = flag
                }

                bundle?.let {
                    intent.putExtras(it)
                }
                // -1 is the only value that means no result is wanted. Any other value, 0
                // included, goes through startActivityForResult and comes back to this activity's
                // onActivityResult with that code.
                when (requestCode) {
                    -1 -> activity.startActivity(intent)
                    else -> activity.startActivityForResult(intent, requestCode)
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return false
    }

    @JvmStatic
    fun startIntent4Result(
        fragment: Fragment?, action: String?, uri: Uri?,
        flag: Int = 0, requestCode: Int = -1, bundle: Bundle? = null
    ): Boolean {
        if (fragment != null && (!TextUtils.isEmpty(action) || uri != null)) {
            try {
                val intent = Intent()
                if (!TextUtils.isEmpty(action)) {
                    intent.action = action
                }
                if (uri != null) {
                    intent.data = uri
                }

                if (flag != 0) {
                    intent.flags = flag
                }

                bundle?.let {
                    intent.putExtras(it)
                }

                // Here a result comes back to the fragment's own onActivityResult rather than to
                // the activity's.
                when (requestCode) {
                    -1 -> fragment.startActivity(intent)
                    else -> fragment.startActivityForResult(intent, requestCode)
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return false
    }
}
