/*
 * Retrofit interface that POSTs an ApiRequest as the JSON body to users/actions and returns a Call
 * yielding an ApiResponse.
 */
package app.api.client;

import app.api.model.ApiResponse;
import app.api.request.ApiRequest;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ActionService {

    @POST("users/actions")
    @NotNull
    Call<ApiResponse> postAction(@Body @NotNull ApiRequest request);
}
