package app.api

import android.content.Context
import com.belsaro.R

/**
 * The API's base URL and this client's id, read from the app's resources.
 */
class ClientConfig(private val context: Context) {
    lateinit var baseURL: String
    lateinit var clientId: String

    init {
        refresh()
    }

    fun refresh() {
        baseURL = context.getString(R.string.base_url)
        clientId = context.getString(R.string.client_id)
    }
}
