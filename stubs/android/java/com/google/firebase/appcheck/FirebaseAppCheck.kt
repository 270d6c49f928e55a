// Stands in for Firebase App Check (com.google.firebase:firebase-appcheck, not served); only the members the app calls.
// Its token is a fixed text: nothing attests the app here, and the shop server stand-in takes any X-Firebase-AppCheck value.
package com.google.firebase.appcheck

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAppCheck private constructor() {

    fun getAppCheckToken(forceRefresh: Boolean): Task<AppCheckTokenResult> = Tasks.forResult(AppCheckTokenResult(TOKEN))

    companion object {
        const val TOKEN = "app-check-stand-in"
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance
    }
}

class AppCheckTokenResult(val token: String)
