/*
 * Describes a visited screen by type, section and optional subsection, for page-visit tracking.
 */
package analytics

data class PageVisit(
  val type: String,
  val section: String,
  val subsection: String? = null
) {
  companion object
}
