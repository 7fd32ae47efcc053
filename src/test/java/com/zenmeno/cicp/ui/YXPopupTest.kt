/*
 * Tests YXPopupFragment, which the web shell shows on its showYxPopup command with an image URL
 * served by the backend. setUp opens the shell and shows the poster. show() sends the command,
 * runs pending fragment transactions and fetches the fragment by its tag. The tests tap save or
 * WeChat and check the gallery insert, the failure toast, and the shared file.
 */
package com.zenmeno.cicp.ui

import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import com.zenmeno.cicp.R
import com.zenmeno.cicp.ui.webview.MainActivity
import com.zenmeno.cicp.ui.webview.command
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class YXPopupTest {
    private lateinit var main: MainActivity
    private lateinit var popup: YXPopupFragment

    @Before
    fun setUp() {
        AppUnderTest.start()
        main = AppUnderTest.openShell("index")
        popup = show("files/poster.png")
    }

    private fun show(image: String): YXPopupFragment {
        main.binding.webView.command("showYxPopup", mapOf("imgUrl" to backend.baseUrl + image))
        // Without this the transaction is still pending and findFragmentByTag returns null, so the
        // cast throws.
        main.supportFragmentManager.executePendingTransactions()
        return main.supportFragmentManager.findFragmentByTag("YXPopupFragment") as YXPopupFragment
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun saveStoresTheServedImageInTheGallery() {
        popup.requireView().findViewById<View>(R.id.tvSave).performClick()
        // The toast signals that the save has finished.
        waitFor { ShadowToast.getLatestToast() != null }
        val inserts = shadowOf(popup.requireContext().contentResolver).insertStatements
        // The last insert must target the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.last().uri)

        // An image the server does not have is told as not downloaded.
        waitFor { !popup.isAdded }
        // Reset so that the toast read next can only be the second popup's.
        ShadowToast.reset()
        show("files/missing.png").requireView().findViewById<View>(R.id.tvSave).performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(main.getString(R.string.yx_popup_download_image_failed),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvToast).text.toString())
    }

    @Test
    fun shareHandsTheImageFileToWechat() {
        // Mounted so that the external files directory is available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        popup.requireView().findViewById<View>(R.id.tvWechat).performClick()
        waitFor { !popup.isAdded }
        // The directory must exist, and single() requires exactly one file in it.
        val shared = File(BaseApplication.sApplication.getExternalFilesDir(null), "jclorigin").listFiles()!!
        assertTrue(shared.single().length() > 0)
    }
}
