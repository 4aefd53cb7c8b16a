/*
 * Stores last-sync timestamps per screen section and the logged-in user as Gson JSON in one
 * private SharedPreferences file. Callers ask shouldLoadFromRemote before fetching a section and
 * call saveLastSync after, so a section's timestamp drives whether it is refetched. Login state is
 * just whether the LOGIN key holds a value: saveUserInfo writes it, logout removes it, getUserInfo
 * parses it back.
 */
package com.quaberel.utils

import android.content.Context

import com.quaberel.data.database.entity.UserInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Keeps sync timestamps and the logged-in user in one private preferences file named "quaberel".
 */
class UtilPref {
    companion object {
        private const val PREFS_NAME = "quaberel"
        /**
         * 50 × 60 × 1000 = 3,000,000 ms. It is an Int, but it is widened when compared with the
         * Long difference.
         */
        private const val SYNC_DURATION: Int = 50 * 60 * 1000 // 50 min

        enum class KEYS(val key: String) {
            SLIDER("timestamp_slider"),
            MENU("timestamp_menu"),
            PRODUCT("timestamp_product"),
            TODAY("timestamp_today")
        }

        fun saveLastSync(context: Context, value: KEYS) {
            val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putLong(value.key, System.currentTimeMillis())
            // apply() saves in the background, so the caller does not wait for the disk write.
            editor.apply()
        }

        fun shouldLoadFromRemote(context: Context, value: KEYS): Boolean {
            val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val dateSync = System.currentTimeMillis()
            // With no stored timestamp the default is now, so the difference is 0 and a remote
            // load is requested. A save 10 minutes ago gives 600,000 < 3,000,000, so the result is
            // false.
            val difference = dateSync - sp.getLong(value.key, dateSync)
            // A save in the same millisecond also gives 0 and so returns true.
            return difference >= SYNC_DURATION || difference == 0L
        }

        enum class OTHERS(val key: String) {
            LOGIN("key_login")
        }

        /**
         * Functions related to login state.
         */
        fun saveUserInfo(context: Context, userInfo: UserInfo) {
            val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            val userInfoStr = Gson().toJson(userInfo)
            editor.putString(OTHERS.LOGIN.key, userInfoStr)
            editor.apply()
        }

        fun logout(context: Context) {
            val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.remove(OTHERS.LOGIN.key)
            editor.apply()
        }

        fun getUserInfo(context: Context): UserInfo? {
            val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val str = sp.getString(OTHERS.LOGIN.key, null)
            return if (str != null) {
                // The TypeToken gives Gson the target type for parsing the JSON stored by
                // saveUserInfo.
                val type = object : TypeToken<UserInfo>() {}.type
                Gson().fromJson<UserInfo>(str, type)
            } else null
        }

        /**
         * This parses the stored JSON on every call, not just a key check.
         */
        fun isUserLoggedIn(context: Context): Boolean = getUserInfo(context) != null
    }
}
