// Stands in for Play In-App Review's ReviewInfo, the token that launches a review flow.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
    ReviewInfo() {
    }
}
