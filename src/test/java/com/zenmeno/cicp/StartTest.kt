/*
 * Checks the welcome screen's first-start flow against the backend that AppUnderTest runs. It
 * covers the consent dialog's two links, accepting, declining, and a later start without a dialog.
 * setUp starts the app without loading config and clears CommonRepository.configUrl, so a later
 * Api.MAIN entry can only come from the welcome screen's own fetch. tearDown stops the app after
 * each test.
 */
package com.zenmeno.cicp

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import com.fenlaza.common.api.Api
import com.fenlaza.common.api.CommonRepository
import com.zenmeno.cicp.ui.webview.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() {
        AppUnderTest.start(loadConfig = false)
        CommonRepository.configUrl.clear()
    }

    @After
    fun tearDown() {
        AppUnderTest.stop()
    }

    @Test
    fun firstStartAsksConsentThenFetchesConfigAndOpensTheMainShell() {
        val welcome = AppUnderTest.launch(WelcomeActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Each name, to its last character, opens its own page.
        val hint = dialog.findViewById<TextView>(R.id.tvPrivacyPolicy)
        fun opened(name: String): String {
            // Uses the offset of the name's last character. For a name found at 10 with length 4,
            // at = 13, and getSpans(13, 13) returns only spans covering that character. single()
            // demands exactly one such span.
            val at = hint.text.indexOf(name) + name.length - 1
            (hint.text as Spanned).getSpans(at, at, ClickableSpan::class.java).single().onClick(hint)
            // Each call consumes the started intent, so the second call sees only the agreement
            // page's start.
            return shadowOf(welcome).nextStartedActivity.dataString!!
        }
        assertTrue(opened(welcome.getString(R.string.privacy_policy)).endsWith("/Privacy"))
        assertTrue(opened(welcome.getString(R.string.protocol)).endsWith("/agreement"))

        dialog.findViewById<View>(R.id.consent).performClick()
        // The flag turns false as soon as consent is given, before any network reply.
        assertEquals(false, BaseApplication.isFirst)
        waitFor { CommonRepository.configUrl[Api.MAIN] == backend.url(Api.MAIN) }
        // Advances the looper's clock 3 s so that work the welcome screen posted with a delay can
        // run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        waitFor { welcome.isFinishing }

        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Built from the captured intent so its extras reach MainActivity.
        val main = AppUnderTest.launch(MainActivity::class.java, next)
        waitFor { shadowOf(main.binding.webView).lastLoadedUrl?.startsWith(backend.url(Api.MAIN)) == true }
    }

    @Test
    fun decliningConsentClosesTheApp() {
        val welcome = AppUnderTest.launch(WelcomeActivity::class.java)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.noConsent).performClick()
        assertTrue(welcome.isFinishing)
        // Declining leaves isFirst true, so the next start asks again.
        assertEquals(true, BaseApplication.isFirst)
    }

    @Test
    fun aLaterStartShowsNoConsentDialog() {
        // Set before launch, so the welcome screen takes the path for a returning user.
        BaseApplication.isFirst = false
        AppUnderTest.launch(WelcomeActivity::class.java)
        assertNull(ShadowDialog.getLatestDialog())
        waitFor { CommonRepository.configUrl[Api.MAIN] == backend.url(Api.MAIN) }
    }
}
