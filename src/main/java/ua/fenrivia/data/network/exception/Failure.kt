/*
 * Closed set of failure kinds; only ServerErrorWithMessage carries a title, message and code.
 */
package ua.fenrivia.data.network.exception

sealed class Failure {
    class NetworkConnection : Failure()
    class ServerError : Failure()
    class ServerErrorWithMessage(val title: String, val message: String, val code: Int) : Failure()
}
