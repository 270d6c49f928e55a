package ua.fenrivia.data.network.exception

import org.json.JSONObject
import retrofit2.Response

object ErrorHandler {

    /**
     * Reads {"error": {title, detail}}, or else {"errors": {title, detail}}, from the error body;
     * the returned exception carries the detail as its message.
     */
    fun parseError(response: Response<*>): Throwable {
        val errorBody = JSONObject(response.errorBody()!!.string().trim { it <= ' ' })
        val errObject = if (errorBody.has("error")) {
            errorBody.getJSONObject("error")
        } else {
            errorBody.getJSONObject("errors")
        }
        return Exception(errObject.optString("detail"))
    }
}
