/*
 * Sends each observed client id to the activity's view model, which registers it.
 */
package app.api

import androidx.lifecycle.Observer
import com.belsaro.MainActivity

class ClientIdObserver(private val activity: MainActivity) : Observer<String> {
    override fun onChanged(clientId: String) {
        activity.viewModel.register(clientId)
    }
}
