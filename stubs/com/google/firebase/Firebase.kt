// Stands in for the Firebase Kotlin entry object, which the service extensions hang on.
package com.google.firebase

object Firebase
