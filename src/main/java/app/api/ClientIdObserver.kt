package app.api

import androidx.lifecycle.Observer
import com.belsaro.MainActivity

class ClientIdObserver<T>(activity: MainActivity) : Observer<String> {
    private val activity = activity

    /**
     * Each client id emitted by the LiveData sends a register request through the activity's view
     * model.
     */
    override fun onChanged(clientId: String) {
        activity.viewModel.register(clientId)
    }
}
