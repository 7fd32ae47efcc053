/*
 * Robolectric tests that drive the code-login, password-login and password-reset screens against
 * the in-memory backend that AppUnderTest exposes. Each test starts AppUnderTest, registers a
 * fresh phone whose password is "secret1", fills the screen's inputs, clicks, and then waits for
 * the backend or the UI to change. The outcome is checked in three places: BaseApplication's
 * static login fields, the backend's maps, and the text of the latest toast. AppUnderTest.stop
 * runs after every test.
 */
package com.fenlaza.common

import android.widget.Button
import android.widget.TextView
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.AppUnderTest.backend
import com.fenlaza.common.AppUnderTest.waitFor
import com.fenlaza.common.login.LoginActivity
import com.fenlaza.common.login.LoginCodeActivity
import com.fenlaza.common.login.UpdatePwdActivity
import com.fenlaza.common.widget.InputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * The account's number for the current test, set anew in setUp so each test logs in with its
     * own user.
     */
    private var phone = ""

    @Before
    fun setUp() {
        AppUnderTest.start()
        // Eight random digits after "139" make an 11-digit number, e.g. 139 followed by 12345678
        // gives 13912345678.
        phone = "139" + (10_000_000..99_999_999).random()
        backend.addUser(phone, "secret1", "Tester")
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Sets the text on the layout's inner inputContent field, so any listener on that field reacts
     * as it would to typing.
     */
    private fun InputLayout.type(text: String) = binding.inputContent.setText(text)

    @Test
    fun codeLoginStoresTheUserTheServerReturns() {
        val activity = AppUnderTest.launch(LoginCodeActivity::class.java)
        val b = activity.binding
        assertFalse(b.tvGetCode.isEnabled)
        // A number typed and then deleted asks for no code.
        b.phoneLayout.type(phone)
        b.phoneLayout.type("")
        assertFalse(b.tvGetCode.isEnabled)
        b.phoneLayout.type(phone)
        assertTrue(b.tvGetCode.isEnabled)
        b.tvGetCode.performClick()
        // Waits until the backend holds a code for this phone and the button has turned disabled
        // again after the request.
        waitFor { backend.codes[phone] != null && !b.tvGetCode.isEnabled }
        assertTrue(b.tvGetCode.text.startsWith("5") || b.tvGetCode.text.startsWith("6"))

        b.edCode.setText(backend.codes[phone])
        // With a code filled in but rbRead not yet checked, the login button must still be
        // disabled.
        assertFalse(b.btnLogin.isEnabled)
        b.rbRead.isChecked = true
        b.btnLogin.performClick()
        waitFor { activity.isFinishing }
        assertTrue(BaseApplication.isLogin)
        assertEquals(phone, BaseApplication.user!!.mobile)
        // The token saved on the client must resolve on the backend to the same phone, which shows
        // the stored user is the one the server answered with.
        assertEquals(phone, backend.userOf(BaseApplication.user!!.token)!!.mobile)
    }

    @Test
    fun codeLoginWithAWrongCodeShowsTheServerMessageAndStoresNothing() {
        // BaseApplication holds static state, so it is cleared here; the false and null checks
        // then reflect only this attempt.
        BaseApplication.isLogin = false
        BaseApplication.user = null
        val activity = AppUnderTest.launch(LoginCodeActivity::class.java)
        val b = activity.binding
        b.phoneLayout.type(phone)
        b.tvGetCode.performClick()
        waitFor { backend.codes[phone] != null }
        // Picks a code that cannot match the issued one: "000000", or "111111" in the case where
        // "000000" was the code issued.
        b.edCode.setText("000000".takeIf { it != backend.codes[phone] } ?: "111111")
        b.rbRead.isChecked = true
        b.btnLogin.performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("验证码不正确", toastText())
        assertFalse(BaseApplication.isLogin)
        assertNull(BaseApplication.user)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun passwordLoginAcceptsTheKnownPasswordOnly() {
        BaseApplication.isLogin = false
        val wrong = login("wrong99")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("账号或密码错误", toastText())
        // A wrong password must neither close the screen nor set the login flag.
        assertFalse(wrong.isFinishing || BaseApplication.isLogin)

        val right = login("secret1")
        waitFor { right.isFinishing }
        assertTrue(BaseApplication.isLogin)
        assertEquals(phone, BaseApplication.user!!.mobile)
    }

    @Test
    fun resetPasswordChangesWhichPasswordLogsIn() {
        val activity = AppUnderTest.launch(UpdatePwdActivity::class.java)
        val b = activity.binding
        b.phoneLayout.type(phone)
        b.tvGetCode.performClick()
        waitFor { backend.codes[phone] != null }
        b.edCode.setText(backend.codes[phone])
        b.newPwdLayout.type("newpass2")
        b.pwdLayout.type("newpass2")
        b.btnLogin.performClick()
        waitFor { activity.isFinishing }

        // Clears the flag so the next two attempts show whether each password logs in.
        BaseApplication.isLogin = false
        login("secret1")
        waitFor { ShadowToast.getLatestToast() != null }
        assertFalse(BaseApplication.isLogin)
        val right = login("newpass2")
        waitFor { right.isFinishing }
        assertTrue(BaseApplication.isLogin)
    }

    @Test
    fun resetWithDifferentPasswordsSendsNothing() {
        val activity = AppUnderTest.launch(UpdatePwdActivity::class.java)
        val b = activity.binding
        b.phoneLayout.type(phone)
        // No code was requested here; the reset must be refused on the password mismatch before
        // anything is sent.
        b.edCode.setText("123456")
        b.newPwdLayout.type("newpass2")
        b.pwdLayout.type("newpass3")
        b.btnLogin.performClick()
        // Read at once with no wait, so the toast must appear during the click itself.
        assertEquals(activity.getString(R.string.pwd_vary), toastText())
        // The backend's stored password is still the one set up in setUp.
        assertEquals("secret1", backend.users[phone]!!.password)
    }

    private fun login(password: String): LoginActivity {
        // Clears earlier toasts, so the caller's wait for the latest toast sees only this
        // attempt's.
        ShadowToast.reset()
        val activity = AppUnderTest.launch(LoginActivity::class.java)
        val b = activity.binding
        b.phoneLayout.type(phone)
        b.pwdLayout.type(password)
        b.rbRead.isChecked = true
        (b.btnLogin as Button).performClick()
        return activity
    }

    /**
     * Reads the text from the toast's custom view (tvToast); this throws if the latest toast has
     * no view.
     */
    private fun toastText() =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvToast).text.toString()
}
