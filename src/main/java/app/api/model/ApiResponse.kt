/*
 * Gson reply model. Inside the user object, JSON key "user" fills userId and "token" fills token.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Expected response from API
 */
class ApiResponse(var user: UserInfo) {

    class UserInfo {
        @SerializedName("user")
        var userId: String? = null
        var token: String? = null
    }
}
