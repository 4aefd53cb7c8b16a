package com.quaberel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.database.entity.UserInfo
import com.quaberel.data.network.model.auth.login.userInfo
import com.quaberel.utils.UtilPref
import com.quaberel.utils.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.quaberel.server.StoreServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the app in Robolectric against the store server stand-in, which each test class starts.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        lateinit var server: StoreServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StoreServer().start()
            System.setProperty("quaberel.baseUrl", server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun dropDatabase() = QuaberelDatabase.destroyInstance()

    /** Runs the main looper until the condition holds, as the app's background work finishes. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("Timed out waiting for $what")
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Registers a user on the server, logs in through the app's API client and stores the user. */
    fun logIn(email: String): UserInfo = runBlocking(Dispatchers.IO) {
        val api = context.apiService()
        api.performSignUp(UserInfo(first_name = "Ada", last_name = "Lovelace", address = "1 Main St",
            email = email, contact = "0123456789", username = email, password = "secret"))
        api.performLogin(email, "secret").data!!.userInfo!!.also { UtilPref.saveUserInfo(context, it) }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Starts the activity, then has it made again from its saved state, as after a rotation. */
    fun <T : Activity> startRecreated(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().recreate().get()

    /** Starts the activity that the given one asked for, with its intent. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("no activity started", intent)
        return start(type, intent)
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.visibility == View.VISIBLE -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the view that shows the text, or the nearest ancestor of it that takes clicks. */
    fun click(root: View, text: String) {
        var view: View? = find(root, text) ?: throw AssertionError("no view shows $text")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun dialogTexts() = dialog()?.window?.decorView?.let { texts(it) }.orEmpty()

    /** Waits for a dialog that shows the text, then presses its button with the given text. */
    fun pressDialogButton(shows: String, button: String) {
        waitUntil("a dialog with $shows") { shows in dialogTexts() }
        click(dialog()!!.window!!.decorView, button)
    }
}
