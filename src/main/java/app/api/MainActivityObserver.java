/*
 * Reacts to boolean events by refreshing the shared app config, but only for the observer that
 * consumes the event first.
 */
package app.api;

import androidx.lifecycle.Observer;

import com.belsaro.MainActivity;

import app.event.Event;

public final class MainActivityObserver implements Observer<Event<? extends Boolean>> {

    public final MainActivity activity;

    public MainActivityObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Event<? extends Boolean> event) {
        // Null content means the event was already handled, or that it carried null, so no refresh
        // happens.
        if (event.getContentIfNotHandled() == null) return;
        AppConfig.Companion.getInstance().getConfig().refresh();
    }
}
