/*
 * Drives the login, sign-up and profile screens end to end against the test server. The tests
 * check field errors, dialogs, the user saved in UtilPref and the activity each screen starts.
 * Helpers set text or click by id and idle the main looper, so posted work runs before assertions.
 * Accounts are first registered through AppTest.logIn and often logged out again, so the server
 * knows the user while the app starts logged out.
 */
package com.quaberel

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.SignInButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaberel.data.network.DataWrapper
import com.quaberel.features.auth.login.LoginActivity
import com.quaberel.features.auth.signup.SignUpActivity
import com.quaberel.features.auth.signup.SignUpViewModel
import com.quaberel.features.cart.CartActivity
import com.quaberel.features.homescreen.MainActivity
import com.quaberel.features.profile.ProfileActivity
import com.quaberel.utils.UtilPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class AuthTest : AppTest() {

    /**
     * Passes the destination under ARGS_WHERE_TO_GO, which decides the screen opened after a
     * successful login or sign-up.
     */
    private fun <T : Activity> open(type: Class<T>, destination: LoginActivity.Companion.DESTINATION) =
        start(type, Intent(context, type).putExtra(LoginActivity.ARGS_WHERE_TO_GO, destination))

    /**
     * Sets the text directly; nothing is submitted until press.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Idling the main looper lets validation and observers posted by the click run before the
     * caller asserts.
     */
    private fun Activity.press(id: Int) {
        findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Null when the field shows no error.
     */
    private fun Activity.error(id: Int) = findViewById<EditText>(id).error?.toString()

    @Test
    fun loginChecksFieldsThenLogsInAndGoesWhereAsked() {
        // Registers and stores the account, then logs out, so the server accepts the credentials
        // while the app starts logged out.
        logIn("login@example.org")
        UtilPref.logout(context)
        val login = open(LoginActivity::class.java, LoginActivity.Companion.DESTINATION.CART_ACTIVITY)
        // A password is set first, so each failed attempt below reports only the email field.
        login.type(R.id.input_password, "secret")
        // Each pair is the typed text and the error expected on the email field. Empty, a
        // malformed email and a short digit string each give a different message.
        for ((input, error) in listOf("" to "Email/phone Required", "login@example" to "Invalid Email", "012345" to "Invalid Phone")) {
            login.type(R.id.input_email, input)
            login.press(R.id.btn_login)
            assertEquals(error, login.error(R.id.input_email))
        }
        login.type(R.id.input_email, "login@example.org")
        // A lone space must count as a missing password.
        login.type(R.id.input_password, " ")
        login.press(R.id.btn_login)
        assertEquals("Password Required", login.error(R.id.input_password))

        // Passes validation but the server rejects it, so a failure dialog appears and no user is
        // saved.
        login.type(R.id.input_password, "wrong")
        login.press(R.id.btn_login)
        pressDialogButton("Login Failed", "Retry")
        assertFalse(UtilPref.isUserLoggedIn(context))

        login.type(R.id.input_password, "secret")
        login.press(R.id.btn_login)
        // The CART_ACTIVITY destination sets the dialog text, and confirming it starts
        // CartActivity and finishes the login screen.
        pressDialogButton("Go to Cart", "Let's Go")
        assertEquals("login@example.org", UtilPref.getUserInfo(context)!!.email)
        assertEquals(CartActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun signUpChecksFieldsInOrderThenRegistersAndLogsIn() {
        val signUp = open(SignUpActivity::class.java, LoginActivity.Companion.DESTINATION.MAIN_ACTIVITY)
        // Each step presses sign up before typing, so the expected error belongs to the form as it
        // was before the step's text. For example, the empty email gives "Email Required", then
        // "grace@" is typed and the next press gives "Invalid Email".
        val steps = listOf(
            Triple(R.id.input_first_name, "Grace", R.id.input_first_name to "First Name Required"),
            Triple(R.id.input_last_name, "Hopper", R.id.input_last_name to "Last Name Required"),
            Triple(R.id.input_address, "2 Navy Yard", R.id.input_address to "Address Required"),
            Triple(R.id.input_email, "grace@", R.id.input_email to "Email Required"),
            Triple(R.id.input_email, "grace@example.org", R.id.input_email to "Invalid Email"),
            Triple(R.id.input_phone, "12345", R.id.input_phone to "Phone Required"),
            Triple(R.id.input_phone, "5550001111", R.id.input_phone to "Invalid Phone"),
            Triple(R.id.input_password, "abc", R.id.input_password to "Password Required"),
            Triple(R.id.input_password, "cobol", R.id.input_password to "Password must be at least 4 characters"),
            Triple(R.id.input_password_again, "cobol", R.id.input_password_again to "Password doesn't match"))
        for ((id, text, expected) in steps) {
            signUp.press(R.id.btn_signup)
            assertEquals(expected.second, signUp.error(expected.first))
            signUp.type(id, text)
        }
        // Every field is now valid, so the press registers and logs in.
        signUp.press(R.id.btn_signup)
        pressDialogButton("Go to HomeScreen", "Let's Go")
        assertEquals("Grace Hopper", UtilPref.getUserInfo(context)!!.getFullName())
        assertEquals(MainActivity::class.java.name, shadowOf(signUp).nextStartedActivity.component!!.className)

        // Signs up again with the same details except the phone, and the server must refuse it.
        UtilPref.logout(context)
        val again = open(SignUpActivity::class.java, LoginActivity.Companion.DESTINATION.MAIN_ACTIVITY)
        for ((id, text) in steps.map { it.first to it.second }) again.type(id, text)
        again.type(R.id.input_phone, "5550002222")
        again.press(R.id.btn_signup)
        // The fragment hosted in the container owns the SignUpViewModel, so this provider returns
        // the instance the screen uses.
        val fragment = again.supportFragmentManager.findFragmentById(R.id.container)!!
        val signUpResult = ViewModelProvider(fragment)[SignUpViewModel::class.java].signUp
        // A Success holding false is the refusal; network errors or loading states keep the wait
        // going.
        waitUntil("the server's refusal") { (signUpResult.value as? DataWrapper.Success)?.data == false }
        // Lets the screen's observer handle the refusal before checking that no user was stored.
        ShadowLooper.idleMainLooper()
        assertFalse(UtilPref.isUserLoggedIn(context))
    }

    @Test
    fun profileItemOpensProfileOfLoggedInUserElseLogin() {
        // Logged out, both a menu click and setting the selected item must send the user to login
        // with MAIN_ACTIVITY as the destination.
        val loggedOut = start(MainActivity::class.java)
        shadowOf(loggedOut).clickMenuItem(R.id.profile)
        val login = shadowOf(loggedOut).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(LoginActivity.Companion.DESTINATION.MAIN_ACTIVITY, login.getSerializableExtra(LoginActivity.ARGS_WHERE_TO_GO))
        loggedOut.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.profile
        assertEquals(LoginActivity::class.java.name, shadowOf(loggedOut).nextStartedActivity.component!!.className)

        // Stores Ada Lovelace's account, whose details the profile must show.
        logIn("profile@example.org")
        val main = start(MainActivity::class.java)
        shadowOf(main).clickMenuItem(R.id.profile)
        val profile = follow(main, ProfileActivity::class.java)
        assertTrue(texts(profile.window.decorView).containsAll(
            listOf("Ada Lovelace", "profile@example.org", "0123456789", "1 Main St")))
        // Logout clears the stored user and closes the profile.
        click(profile.window.decorView, "Logout")
        assertFalse(UtilPref.isUserLoggedIn(context))
        assertTrue(profile.isFinishing)
    }

    @Test
    fun loginAndSignUpScreensKeepTheirDestinationWhenRecreated() {
        logIn("recreated@example.org")
        UtilPref.logout(context)
        val intent = Intent(context, LoginActivity::class.java)
            .putExtra(LoginActivity.ARGS_WHERE_TO_GO, LoginActivity.Companion.DESTINATION.CART_ACTIVITY)
        // Recreated before use, so the destination must survive the saved-state round trip.
        val login = startRecreated(LoginActivity::class.java, intent)
        (login.findViewById<SignInButton>(R.id.google_signin).getChildAt(0)).performClick()
        // A cancelled result from the sign-in button's request ends in the generic error toast.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivity, Activity.RESULT_CANCELED, null)
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        login.type(R.id.input_email, "recreated@example.org")
        login.type(R.id.input_password, "secret")
        login.press(R.id.btn_login)
        // The "Go to Cart" dialog shows the recreated screen still holds CART_ACTIVITY.
        pressDialogButton("Go to Cart", "Let's Go")

        // setClass reuses the same extras for the sign-up screen, which must still validate after
        // recreation.
        val signUp = startRecreated(SignUpActivity::class.java, intent.setClass(context, SignUpActivity::class.java))
        signUp.press(R.id.btn_signup)
        assertEquals("First Name Required", signUp.error(R.id.input_first_name))
    }

    @Test
    fun socialSignInRunsToTheFailurePath() {
        val login = open(LoginActivity::class.java, LoginActivity.Companion.DESTINATION.MAIN_ACTIVITY)
        (login.findViewById<SignInButton>(R.id.google_signin).getChildAt(0)).performClick()
        val request = shadowOf(login).nextStartedActivity
        shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())

        click(login.window.decorView, "Continue with Facebook")
        assertTrue(ShadowLog.getLogsForTag("LoginFragment").any { it.msg == "facebook:onError" })
        assertFalse(UtilPref.isUserLoggedIn(context))
    }
}
