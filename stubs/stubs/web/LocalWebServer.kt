// Stands in for the web services the app calls (the hosts can't be had): one small HTTP server on
// 127.0.0.1 at an ephemeral port. Each service registers its endpoints under its own path prefix
// and answers from files in a data folder; the app's base-URL settings point at baseUrl + prefix.
package stubs.web

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class LocalWebServer : Closeable {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "local-web-server").apply { isDaemon = true } }
    }

    /** http://127.0.0.1:<port>/ */
    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    /** Requests whose path starts with prefix go to handler; anything it throws answers 500. */
    fun route(prefix: String, handler: (HttpExchange) -> Unit): LocalWebServer {
        server.createContext(prefix) { exchange ->
            exchange.use {
                try {
                    handler(it)
                } catch (e: Exception) {
                    send(it, 500, "text/plain", (e.message ?: e.toString()).toByteArray())
                }
            }
        }
        return this
    }

    fun start(): LocalWebServer {
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    companion object {
        fun send(exchange: HttpExchange, status: Int, contentType: String, body: ByteArray) {
            exchange.responseHeaders.set("Content-Type", contentType)
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
        }

        fun sendJson(exchange: HttpExchange, json: String) =
            send(exchange, 200, "application/json; charset=utf-8", json.toByteArray(Charsets.UTF_8))

        fun sendFile(exchange: HttpExchange, file: File?) {
            if (file == null || !file.isFile) {
                send(exchange, 404, "text/plain", "not found".toByteArray())
                return
            }
            val type = when (file.extension.lowercase()) {
                "png" -> "image/png"
                "webp" -> "image/webp"
                "gif" -> "image/gif"
                else -> "image/jpeg"
            }
            send(exchange, 200, type, file.readBytes())
        }

        /** The decoded query parameters of the request (the last value of a repeated name wins). */
        fun query(exchange: HttpExchange): Map<String, String> =
            exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
                val name = pair.substringBefore('=')
                val value = pair.substringAfter('=', "")
                URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
    }
}
