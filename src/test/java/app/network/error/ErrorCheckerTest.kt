/*
 * Checks how ErrorChecker.instance sorts Retrofit responses: any 2xx passes without throwing, a
 * 401 is told apart by the code field of its JSON body, and any other status or a null response
 * throws UnexpectedStatusException.
 */
package app.network.error

import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Response

class ErrorCheckerTest {
    /**
     * Builds a non-success Retrofit response with the given status and JSON body, the shape the
     * checker reads the code from.
     */
    private fun error(status: Int, body: String): Response<String> =
        Response.error(status, ResponseBody.create(MediaType.get("application/json"), body))

    @Test
    fun checkResponsePassesOnlySuccessAndClassifiesTheRest() {
        ErrorChecker.instance.checkResponse(Response.success(200, "{}"))
        ErrorChecker.instance.checkResponse(Response.success(201, "{}"))
        assertThrows(UnauthorizedException::class.java) {
            ErrorChecker.instance.checkResponse(error(401, """{"code":"not_authenticated"}"""))
        }
        assertThrows(TokenInvalidException::class.java) {
            ErrorChecker.instance.checkResponse(error(401, """{"code":"token_not_valid"}"""))
        }
        assertThrows(UnexpectedStatusException::class.java) {
            ErrorChecker.instance.checkResponse(error(500, "{}"))
        }
        // A null response is sorted with the unexpected statuses rather than passed.
        assertThrows(UnexpectedStatusException::class.java) {
            ErrorChecker.instance.checkResponse<String>(null)
        }
    }
}
