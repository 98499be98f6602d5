// Stands in for Firebase Analytics' Kotlin extension Firebase.analytics.
package com.google.firebase.analytics

import android.app.ActivityThread
import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(ActivityThread.currentApplication())
