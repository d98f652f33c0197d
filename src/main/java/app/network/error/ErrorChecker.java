/*
 * Checks a Retrofit response and throws a checked exception describing the failure, returning
 * normally only for status 200 or 201. The error body is parsed with Gson first, so a
 * token_not_valid code takes priority over any status. A 401 maps to UnauthorizedException.
 */
package app.network.error;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import app.api.model.ErrorBody;

public final class ErrorChecker {
    public static final ErrorChecker instance = new ErrorChecker();

    public final <T> void checkResponse(@Nullable Response<T> response) {
        try {
            Gson gson = new Gson();
            ResponseBody body;
            // A null response or missing error body gives null JSON, which Gson turns into a null
            // ErrorBody.
            final String errorJson = response == null || (body = response.errorBody()) == null ? null : body.string();
            final ErrorBody errorBody = gson.fromJson(errorJson, ErrorBody.class);
            final String code = errorBody == null ? null : errorBody.code;
            if ("token_not_valid".equals(code)) {
                throw new TokenInvalidException();
            }
            final Integer status = response == null ? null : response.code();
            // Example: 404 skips the 401 branch, then fails the 200/201 test and throws
            // UnexpectedStatusException.
            if (status == null || status != 401) {
                if (status == null || (status != 200 && status != 201)) {
                    throw new UnexpectedStatusException();
                }
                return;
            }
            throw new UnauthorizedException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
