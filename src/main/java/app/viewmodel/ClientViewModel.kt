/*
 * Exposes LiveData for the screen and registers a client id through the shared ApiClient, turning
 * the outcome into success or failure events. loadConfig publishes the configured client id, which
 * an observer can pass back to register.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.AppConfig
import app.api.client.ApiClient
import app.api.request.ApiRequest
import app.event.Event

class ClientViewModel : ViewModel() {
    val failure = MutableLiveData<Event<Boolean>>()
    val success = MutableLiveData<Event<Boolean>>()
    val chain = MutableLiveData<String>()

    val errorMessage = MutableLiveData<String>()
    val simpleErrorMessage = MutableLiveData<String>()
    val checkText = MutableLiveData<Boolean>()
    val ignoreRequest = MutableLiveData<Boolean>()
    val registered = MutableLiveData<Boolean>()
    val clientId = MutableLiveData<String>()

    fun register(clientId: String) {
        val payload = ApiRequest.RequestPayload(clientId)
        val request = ApiRequest("register", payload)
        // The callbacks set LiveData values directly, relying on Retrofit delivering them on the
        // Android main thread.
        ApiClient.getInstance().send(request,
            {
                registered.value = true
                success.value = Event(true)
            },
            this::handleFailure
        )
    }

    private fun handleFailure(e: Throwable) {
        failure.value = Event(true)
    }

    fun loadConfig() {
        val config = AppConfig.getInstance().config
        clientId.value = config.clientId
    }
}
