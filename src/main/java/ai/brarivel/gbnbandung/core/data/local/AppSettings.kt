package ai.brarivel.gbnbandung.core.data.local

import android.content.Context

/**
 * Small key-value settings kept in SharedPreferences, so they survive a restart.
 */
class AppSettings(context: Context) {
    private val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getString(key: String): String? = prefs.getString(key, null)

    /** A null value removes the key. */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}
