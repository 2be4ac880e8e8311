// Stand-in for Google Play In-App Review (these machines have no Play Store): the token that
// requestReviewFlow hands to launchReviewFlow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
