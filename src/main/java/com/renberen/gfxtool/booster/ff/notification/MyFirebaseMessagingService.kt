/*
 * Handles Firebase Cloud Messaging callbacks by logging only: each incoming message's data
 * payload, and a note when a new token arrives, which is neither stored nor sent.
 */
package com.renberen.gfxtool.booster.ff.notification

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FCM", "Message: ${remoteMessage.data}")
    }

    override fun onNewToken(token: String) {
        Log.d("FCM", "New token received")
    }
}
