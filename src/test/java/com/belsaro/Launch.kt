package com.belsaro

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.viewmodel.ClientViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the register has ended, in success or failure, or [millis] have passed.
 */
fun awaitRegister(viewModel: ClientViewModel, millis: Long) {
    val until = System.currentTimeMillis() + millis
    while (viewModel.registered.value == null && viewModel.failure.value == null
        && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * The start: does the host's part only, `mvn test -Dtest=Launch`, with the API server up. Builds
 * MainActivity as a device would, waits for the register to end and prints the screen and outcome.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = activity.viewModel
        awaitRegister(viewModel, 30_000)
        println("Screen: ${activity.title}")
        printView(activity.window.decorView, "  ")
        println(when {
            viewModel.registered.value == true -> "Client '${viewModel.clientId.value}' registered"
            viewModel.failure.value != null -> "Register of client '${viewModel.clientId.value}' failed"
            else -> "No answer to the register within 30 seconds"
        })
    }

    private fun printView(view: View, indent: String) {
        println(indent + view.javaClass.simpleName)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printView(view.getChildAt(i), "$indent  ")
        }
    }
}
