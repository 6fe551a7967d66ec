/*
 * Sends analytics events and screen views to Firebase Analytics and tags each with whether a user
 * is logged in. Generic events take that flag from the caller's userID entry. Page visits load the
 * user ID from the session repository on every call and add it to the bundle.
 */
package analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.model2.UserSession
import app.repository.SessionRepository
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(context: Context, private val sessionRepository: SessionRepository) : Tracker {
  private var analytics = FirebaseAnalytics.getInstance(context)

  override fun trackEvent(name: String, map: Map<String, Any?>) {
    val params = map.toMutableMap()
    // Stored as the number 0 or 1, whereas trackPageVisit sends userLogin as a boolean.
    params["userLogin"] = if ((map["userID"] as String?).isNullOrEmpty()) 0 else 1
    analytics.logEvent(name, params.toBundle())
  }

  override fun trackPageVisit(pageVisit: PageVisit) {
    val userId = currentUserId()
    val bundle = Bundle().apply {
      putString("pageType", pageVisit.type)
      putString("pageSection", pageVisit.section)
      putString("pageSubsection", pageVisit.subsection)
      putBoolean("userLogin", !userId.isNullOrBlank())
      putString("userID", userId)
    }
    analytics.logEvent("screen_view", bundle)
  }

  private fun currentUserId(): String? {
    val result = sessionRepository.loadSession()
    // A failed session load gives null, so the visit is logged as not logged in.
    val session: UserSession? = if (result.isRight) result.right else null
    val userId: String? = session?.userId
    return userId
  }

  private fun Map<String, Any?>.toBundle(): Bundle {
    return bundleOf(*this.map { Pair(it.key, it.value) }.toTypedArray())
  }
}
