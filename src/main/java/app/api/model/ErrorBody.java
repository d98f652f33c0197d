/*
 * Gson target holding the code field of an error response body.
 */
package app.api.model;

import org.jetbrains.annotations.Nullable;

public final class ErrorBody {

    @Nullable
    public String code;
}
