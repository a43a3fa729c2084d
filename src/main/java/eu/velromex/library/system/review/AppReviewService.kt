/*
 * Contract for requesting an in-app review from a given Activity.
 */
package eu.velromex.library.system.review

import android.app.Activity

import io.reactivex.Completable

interface AppReviewService {
  fun requestAppReview(activity: Activity): Completable
}
