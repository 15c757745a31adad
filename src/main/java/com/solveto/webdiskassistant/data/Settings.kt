/*
 * Process-wide mutable settings, read when the API and OSS clients are built; useServerPort
 * changes both URLs together so they share one port.
 */
package com.solveto.webdiskassistant.data

/** Where the app's backend and OSS are, and who is signed in. Tests point these at the stand-in's port. */
object Settings {
    const val DEFAULT_PORT = 8765

    /**
     * Ends in "/", as Retrofit's baseUrl requires.
     */
    var apiBaseUrl = "http://127.0.0.1:$DEFAULT_PORT/api/"
    var ossEndpoint = "http://127.0.0.1:$DEFAULT_PORT"
    var ossBucket = "webdisk"
    var userId = "1001"

    /** Points the API and OSS at a stand-in backend on this port. */
    fun useServerPort(port: Int) {
        apiBaseUrl = "http://127.0.0.1:$port/api/"
        ossEndpoint = "http://127.0.0.1:$port"
    }
}
