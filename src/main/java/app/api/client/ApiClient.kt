/*
 * Sends ApiRequest objects as POST actions through a Retrofit service built once against the
 * configured base URL, and reports results through callbacks. send enqueues the call: call
 * failures go to handleError, and HTTP responses go through handleResponse. handleResponse checks
 * each response with ErrorChecker and then does one of three things: it calls onSuccess, it
 * refreshes config and resends on an invalid token, or it reports failure. The shared instance is
 * built when the class is first used, so AppConfig's config must be set before then.
 */
package app.api.client

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.AppConfig
import app.api.model.ApiResponse
import app.api.request.ApiRequest
import app.event.Event
import app.network.error.ErrorChecker
import app.network.error.TokenInvalidException
import app.network.error.UnexpectedStatusException
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * API client class
 */
class ApiClient {
    val service: ActionService
    val resultLiveData = MutableLiveData<Event<Boolean>>()
    init {
        val httpClient = OkHttpClient.Builder()
        // Read, write and connect each wait up to 120 seconds before the call fails through
        // onFailure.
        httpClient.readTimeout(120, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)
        val okHttpClient = httpClient.build()
        // This reads the lateinit config, so construction throws if config has not been assigned
        // yet.
        val baseUrl = AppConfig.getInstance().config.baseURL
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        service = retrofit.create(ActionService::class.java)
    }

    fun send(
        request: ApiRequest,
        onSuccess: (ApiResponse) -> Unit,
        onFailure: ((Throwable) -> Unit)?)
    {
        service.postAction(request).also { call ->
            call.enqueue(object : Callback<ApiResponse> {
                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    handleError(t, onFailure)
                }

                // A null response or a null body ends in an exception that handleResponse catches.
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>?) {
                    response?.body()?.let {
                        handleSuccessBody(it)
                    }
                    handleResponse(response,
                        { resp ->
                            val token = resp.user.token
                            val userId = resp.user.userId
                            if (token != null && userId != null) {
                                AppConfig.getInstance().config
                            }
                            onSuccess(resp)
                        },
                        {
                            // Retry resends the same request with the same callbacks once
                            // handleResponse has refreshed config on an invalid token. Each
                            // further invalid token triggers another resend.
                            send(request, onSuccess, onFailure)
                        },
                        onFailure
                    )
                }
            })
        }
    }

    /**
     * Generic function for reporting API errors
     */
    private fun <T> handleResponse(
        response: Response<T>?,
        onSuccess: ((T) -> Unit),
        retry: (() -> Unit)?,
        onFailure: ((Throwable) -> Unit)?)
    {
        // Exceptions thrown by onSuccess itself are also caught here and routed like response
        // errors.
        try {
            ErrorChecker.instance.checkResponse(response)
            // let returns the callback's result, so the throw runs only when the response or its
            // body is null.
            response?.body()?.let(onSuccess) ?: run {
                throw UnexpectedStatusException()
            }
        } catch (e: Exception) {
            Log.e("Api", "throw exception: $e")
            when (e) {
                is TokenInvalidException -> {
                    AppConfig.getInstance().config.refresh()
                    retry?.invoke()
                }
                else -> onFailure?.invoke(e)
            }
        }
    }

    private fun handleError(e: Throwable, onFailure: ((Throwable) -> Unit)?) {
        when (e) {
            is UnknownHostException -> {
                AppConfig.getInstance().config
            }
            else -> {
                AppConfig.getInstance().config
            }
        }
        onFailure?.invoke(e)
    }

    private fun handleSuccessBody(body: ApiResponse) {
        /* do something with any actual body */
    }

    companion object {
        private var instance = ApiClient()

        fun getInstance(): ApiClient {
            return instance
        }
    }
}
