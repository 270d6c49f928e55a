// Stands in for the com.pelveno SDK, which is not public; only the members the app calls. Sends nothing anywhere.
package com.pelveno.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

open class PelvenoFirebaseMessagingService : FirebaseMessagingService() {

    var token: String? = null

    val receivedMessages = mutableListOf<RemoteMessage>()

    override fun onNewToken(token: String) {
        this.token = token
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        receivedMessages.add(remoteMessage)
    }
}
