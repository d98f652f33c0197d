/*
 * Consumes each boolean Event it receives by marking it handled and discarding the content; a
 * single shared instance is exposed statically.
 */
package app.api;

import androidx.lifecycle.Observer;

import app.event.Event;

public final class IgnoringBooleanObserver implements Observer<Event<? extends Boolean>> {

    public static final IgnoringBooleanObserver instance = new IgnoringBooleanObserver();

    @Override
    public void onChanged(Event<? extends Boolean> event) {
        event.getContentIfNotHandled();
    }
}
