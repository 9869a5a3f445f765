package storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import app.AppContextHolder
import crypto.LocalCipher

/** The encrypted app-state snapshot of each namespace, kept in prefs file zhaomu_localstore as `<ns>.snapshot`. */
object LocalStore {
    fun prefs(): SharedPreferences = AppContextHolder.app.getSharedPreferences("zhaomu_localstore", Context.MODE_PRIVATE)

    fun key(namespace: String): String = "$namespace.snapshot"

    /** The snapshot slot that clearing a namespace's local data removes. */
    fun moodEventsKey(namespace: String): String = key(namespace)

    /** Stores [json] encrypted and Base64 (NO_WRAP); when encryption fails nothing is written and the old snapshot stays. */
    fun writeSnapshot(json: String, namespace: String) {
        val sealed = LocalCipher.encrypt(json.toByteArray(Charsets.UTF_8)) ?: return
        prefs().edit { putString(key(namespace), Base64.encodeToString(sealed, Base64.NO_WRAP)) }
    }
}
