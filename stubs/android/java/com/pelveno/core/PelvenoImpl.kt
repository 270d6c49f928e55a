// Stands in for the com.pelveno SDK, which is not public; only the members the app calls. Sends nothing anywhere.
package com.pelveno.core

import android.app.Application
import com.pelveno.core.domain.model.ecom.EcomEvent
import com.pelveno.core.domain.model.user.User

class PelvenoImpl(application: Application) {

    val loggedEvents = mutableListOf<EcomEvent>()

    // External user id -> the user last set for it.
    val users = linkedMapOf<String, User>()

    init {
        Companion.application = application
    }

    fun setUserAttributes(externalUserId: String, user: User) {
        users[externalUserId] = user
    }

    fun logEcommerceEvent(event: EcomEvent) {
        loggedEvents.add(event)
    }

    companion object {
        private lateinit var application: Application

        @JvmStatic
        fun getApplication(): Application = application
    }
}
