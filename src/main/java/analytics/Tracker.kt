package analytics

interface Tracker {
  /**
   * The default is created fresh on each call, so trackEvent can add keys to it.
   */
  fun trackEvent(name: String, map: MutableMap<String, Any> = mutableMapOf())
  fun trackPageVisit(pageVisit: PageVisit)
}
