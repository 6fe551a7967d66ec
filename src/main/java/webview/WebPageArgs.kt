/*
 * Serializable holder for a page's title, data and type, all mutable.
 */
package webview

import java.io.Serializable

class WebPageArgs(var title: String, var data: String, var type: String) : Serializable
