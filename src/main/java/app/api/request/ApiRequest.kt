/*
 * Request body that Gson serializes as an action name plus a payload carrying the client id. The
 * internal constructors limit creation to this module.
 */
package app.api.request

class ApiRequest {
    val action: String
    val payload: RequestPayload

    class RequestPayload {
        val client: String

        internal constructor(client: String) {
            this.client = client
        }
    }

    internal constructor(action: String, payload: RequestPayload) {
        this.action = action
        this.payload = payload
    }
}
