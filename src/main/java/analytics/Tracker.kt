/*
 * Reports custom events and page visits; events default to an empty parameter map.
 */
package analytics

interface Tracker {
  fun trackEvent(name: String, map: Map<String, Any?> = mapOf())
  fun trackPageVisit(pageVisit: PageVisit)
}
