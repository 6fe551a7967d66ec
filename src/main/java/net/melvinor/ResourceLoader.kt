/*
 * Loads a classpath resource as a stream, falling back to the system class loader when this class
 * reports no loader of its own.
 */
package net.melvinor

import java.io.InputStream

class ResourceLoader {

    // Opens the resource at the given path, bypassing the URL connection cache.
    fun openResource(path: String): InputStream? {
        val classLoader: ClassLoader? = ResourceLoader::class.java.classLoader
        return if (classLoader == null) {
            ClassLoader.getSystemResourceAsStream(path)
        } else {
            val url = classLoader.getResource(path)
            // A missing resource yields null rather than throwing.
            if (url == null) {
                return null
            } else {
                val connection = url.openConnection()
                connection.useCaches = false
                return connection.getInputStream()
            }
        }
    }

}
