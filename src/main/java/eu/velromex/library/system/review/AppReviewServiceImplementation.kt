/*
 * Wraps the Play in-app review flow in a Completable: it requests review info, then launches the
 * flow on the given Activity and completes once that launch task finishes.
 */
package eu.velromex.library.system.review

import android.app.Activity
import android.content.Context

import com.google.android.play.core.review.ReviewManagerFactory

import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class AppReviewServiceImplementation(private val context: Context) : AppReviewService {
  override fun requestAppReview(activity: Activity): Completable {
    return Completable.create { emitter: CompletableEmitter ->
      try {

        val reviewManager = ReviewManagerFactory.create(context)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { response ->
          if (response.isSuccessful) {
            val flow = reviewManager.launchReviewFlow(activity, response.result)
            // Completes when the launch finishes, whether or not it succeeded.
            flow.addOnCompleteListener {
              emitter.onComplete()
            }
          } else {
            // Falls back to a bare Throwable when the failed task has no exception, so onError is
            // never given null.
            emitter.onError(response.exception ?: Throwable())
          }
        }
      } catch (e: Exception) {
        emitter.onError(e)
      }
    }
  }
}
