/*
 * Runs MainActivity under Robolectric against a MockWebServer on port 8080 and checks the register
 * call. Each test queues canned answers, starts the server and launches the activity, waiting up
 * to ten seconds for registered or failure; recorded requests are then read back in arrival order.
 */
package com.belsaro

import android.view.ViewGroup
import android.widget.FrameLayout
import app.api.AppConfig
import app.viewmodel.ClientViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // Serves on the port of base_url, where ApiClient sends.
    private val server = MockWebServer()

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun launch(clientId: String? = null): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val viewModel = controller.get().viewModel
        // Set between create and start so the register request carries it, as the empty client in
        // the rejected test's body shows.
        clientId?.let { viewModel.clientId.value = it }
        controller.start().resume().visible()
        awaitRegister(viewModel, 10_000)
        return controller.get()
    }

    private fun assertFailureTaken(viewModel: ClientViewModel) {
        // The !! fails the test when no failure was posted; handled shows its content was already
        // taken.
        assertTrue(viewModel.failure.value!!.handled)
        assertNull(viewModel.registered.value)
    }

    private fun respond(status: Int, body: String) {
        server.enqueue(MockResponse().setResponseCode(status).setBody(body))
    }

    /**
     * takeRequest gives null after the one-second wait, so !! fails the test when nothing arrived.
     */
    private fun takeBody() = server.takeRequest(1, TimeUnit.SECONDS)!!.body.readUtf8()

    @Test
    fun startLoadsConfigAndLayoutThenReportsUnreachableServer() {
        // No server is started here, so the register fails on the connection.
        val activity = launch()
        assertTrue(activity.application is App)
        assertEquals("http://127.0.0.1:8080/", AppConfig.getInstance().config.baseURL)
        assertEquals("client-1", activity.viewModel.clientId.value)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        assertTrue(content.getChildAt(0) is FrameLayout)
        assertFailureTaken(activity.viewModel)
    }

    @Test
    fun registerPostsClientIdAndTakesSuccess() {
        respond(201, """{"user":{"user":"user-1","token":"token-1"}}""")
        server.start(8080)
        val viewModel = launch().viewModel
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("POST /users/actions HTTP/1.1", request.requestLine)
        assertEquals("""{"action":"register","payload":{"client":"client-1"}}""", request.body.readUtf8())
        assertEquals(true, viewModel.registered.value)
        assertTrue(viewModel.success.value!!.handled)
        assertNull(viewModel.failure.value)
    }

    @Test
    fun rejectedRegisterReportsFailure() {
        // Answers go out in queue order: the 400 to the empty-id launch, the 401 to the second.
        respond(400, """{"code":"client_required"}""")
        respond(401, """{"code":"not_authenticated"}""")
        server.start(8080)
        assertFailureTaken(launch("").viewModel)
        assertEquals("""{"action":"register","payload":{"client":""}}""", takeBody())
        assertFailureTaken(launch().viewModel)
        // Two requests for two launches: neither rejection leads to another attempt.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun invalidTokenRefreshesConfigAndRetries() {
        respond(401, """{"code":"token_not_valid"}""")
        respond(201, """{"user":{"user":"user-1","token":"token-2"}}""")
        server.start(8080)
        assertEquals(true, launch().viewModel.registered.value)
        // The retry sends the same body as the first attempt, and requestCount shows exactly one
        // retry.
        assertEquals(takeBody(), takeBody())
        assertEquals(2, server.requestCount)
    }
}
