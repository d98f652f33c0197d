/*
 * Sets up the main screen and wires the view model's LiveData so the loaded client id is
 * registered and the outcome is observed.
 */
package com.belsaro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.api.ClientIdObserver
import app.api.IgnoringBooleanObserver
import app.api.MainActivityObserver
import app.databinding.DataBindingBase
import app.viewmodel.ClientViewModel

class MainActivity : AppCompatActivity() {
    lateinit var viewModel: ClientViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: DataBindingBase = DataBindingUtil.setContentView(this, R.layout.main_activity)
        // This is assigned before observers are attached, because ClientIdObserver reads
        // activity.viewModel when it fires.
        viewModel = ViewModelProviders.of(this).get(ClientViewModel::class.java)
        viewModel.loadConfig()
        viewModel.failure.observe(this, IgnoringBooleanObserver.instance)
        viewModel.success.observe(this,
            MainActivityObserver(this)
        )
        // clientId already holds a value here, so the observer receives it once the activity
        // starts and calls register.
        viewModel.clientId.observe(this,
            ClientIdObserver(this)
        )
    }
}
