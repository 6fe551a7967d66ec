/*
 * Exposes a wrapped Uri's scheme, host and last path segment, each possibly null.
 */
package app.ui

import android.net.Uri

class DeepLinkUri(private val uri: Uri) {
	val scheme: String?
		get() = uri.scheme

	val host: String?
		get() = uri.host

	val lastSegment: String?
		get() = uri.lastPathSegment
}
