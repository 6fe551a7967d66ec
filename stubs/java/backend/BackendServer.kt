/*
 * Stand-in for the app's backend (its REST API under /movil/api/), which can't be had: a small
 * server on 127.0.0.1 over plain HTTP, the transport handed to the JDK's com.sun.net.httpserver and
 * the endpoints' logic in Backend.kt. Standalone: see the README ("Backend stand-in"); in-process:
 * BackendServer.start() / stop().
 */
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

object BackendServer {
    /** The system property that points the app (NetworkModule) at a base URL. */
    const val BASE_URL_PROPERTY = "casaametller.baseUrl"
    private const val API = "/movil/api/"

    private var server: HttpServer? = null
    private var backend: Backend? = null

    /** Prints each request when true (the standalone start sets it). */
    @JvmStatic
    var verbose = false

    /**
     * Starts the stand-in on 127.0.0.1:[port] (0: any free port) with fresh data from
     * backend-seed.json, stopping a running one first. Returns the base URL
     * (http://127.0.0.1:<port>/movil/api/) and sets it as the system property [BASE_URL_PROPERTY].
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): String {
        stop()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val origin = "http://127.0.0.1:${http.address.port}"
        val seed = BackendServer::class.java.getResourceAsStream("/backend-seed.json")
            ?.use { String(it.readBytes(), Charsets.UTF_8) } ?: error("backend-seed.json is not on the class path")
        @Suppress("UNCHECKED_CAST")
        val data = Backend(norm(JSON.fromJson(seed.replace("{server}", origin))) as Json) { println("[backend] $it") }
        http.createContext("/") { exchange -> serve(data, exchange) }
        http.executor = Executors.newCachedThreadPool { task -> Thread(task, "backend-stand-in").apply { isDaemon = true } }
        http.start()
        server = http
        backend = data
        FirebaseStandIn.install()
        return "$origin$API".also { System.setProperty(BASE_URL_PROPERTY, it) }
    }

    /** Stops the stand-in (if running) and clears [BASE_URL_PROPERTY]. */
    @JvmStatic
    @Synchronized
    fun stop() {
        server?.let { http ->
            http.stop(0)
            (http.executor as ExecutorService).shutdownNow()
            System.clearProperty(BASE_URL_PROPERTY)
        }
        server = null
        backend = null
    }

    private fun running() = backend ?: error("the backend stand-in is not running")

    /** The last password-reset token issued for [email] (also printed in the log), or null. */
    @JvmStatic
    fun resetToken(email: String): String? = running().let { synchronized(it) { it.resetToken(email) } }

    /**
     * The Firebase Remote Config values the app reads (android_min_version: a JSON string), which a
     * run may change; also served at GET/PUT http://127.0.0.1:<port>/stub/remoteConfig.
     */
    @JvmStatic
    fun remoteConfig(): MutableMap<String, String> = running().remoteConfig

    /** The NPS answer [email]'s member sent (0 for a closed survey), or null while unanswered. */
    @JvmStatic
    fun npsAnswer(email: String): Int? = running().let { synchronized(it) { it.npsAnswer(email) } }

    /** The code of [email]'s member's favourite shop, or null without one. */
    @JvmStatic
    fun favouriteShop(email: String): String? = running().let { synchronized(it) { it.favouriteShop(email) } }

    /** The geofence notifications received ("device=.. shop=.. os=.."), oldest first. */
    @JvmStatic
    fun geofenceVisits(): List<String> = running().let { synchronized(it) { it.geofenceVisits.toList() } }

    /** Standalone start: port from the first argument or -Dbackend.port, else 8080; runs until killed. */
    @JvmStatic
    fun main(args: Array<String>) {
        verbose = true
        val url = start(args.firstOrNull()?.toInt() ?: Integer.getInteger("backend.port", 8080))
        println("Backend stand-in listening at $url")
        Thread.currentThread().join()
    }

    private fun serve(data: Backend, exchange: HttpExchange) {
        try {
            val uri = exchange.requestURI
            if (uri.rawPath.startsWith("/img/")) return sendImage(exchange, uri.rawPath)
            val text = String(exchange.requestBody.readBytes(), Charsets.UTF_8)
            val (status, body) = synchronized(data) {
                val reply = when {
                    uri.rawPath.startsWith(API) -> data.handle(Call(exchange.requestMethod,
                        uri.rawPath.removePrefix(API).split('/').map { decode(it.replace("+", "%2B")) },
                        uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) },
                        exchange.requestHeaders.getFirst("Authorization"), text))
                    uri.rawPath == "/stub/remoteConfig" -> {
                        if (exchange.requestMethod == "PUT") {
                            (norm(JSON.fromJson(text)) as Map<*, *>).forEach { (k, v) ->
                                data.remoteConfig[k as String] = v as? String ?: JSON.toJson(v)
                            }
                        }
                        Reply(200, data.remoteConfig.toMap())
                    }
                    uri.rawPath.startsWith(FirebaseStandIn.PATH) -> FirebaseStandIn.reply(uri.rawPath, data.remoteConfig)
                    else -> fail(404, 404, "Recurso no encontrado").reply
                }
                reply.status to reply.body?.let { JSON.toJson(it) }
            }
            if (verbose) println("[backend] ${exchange.requestMethod} ${uri.rawPath} -> $status")
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            send(exchange, status, body?.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, null)
        } finally {
            exchange.close()
        }
    }

    private fun send(exchange: HttpExchange, status: Int, bytes: ByteArray?) {
        exchange.sendResponseHeaders(status, bytes?.size?.toLong()?.takeIf { it > 0 } ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    /** Images named in the data: a plain solid placeholder, its colour taken from the name. */
    private fun sendImage(exchange: HttpExchange, path: String) {
        val image = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color(path.substringAfterLast('/').hashCode() and 0x7F7F7F or 0x404040)
            fillRect(0, 0, image.width, image.height)
            dispose()
        }
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        send(exchange, 200, png)
    }

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)
}
