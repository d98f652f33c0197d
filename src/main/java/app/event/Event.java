package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps a value so only the first caller of getContentIfNotHandled receives it. toString ignores
 * handled.
 */
public class Event<T> {

    public final T content;

    public boolean handled;

    public Event(T content) {
        this.content = content;
    }

    /**
     * This function handles the event content when it hasn't been processed yet.
     * Returns the event content when it has not been handled yet or returns null if the event has already been handled.
     *
     * @return T : the content of the event when it hasn't been handled or null
     */
    @Nullable
    public final T getContentIfNotHandled() {
        // Null content looks the same to callers as an event that was already handled.
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    @NotNull
    @Override
    public String toString() {
        return "Event(" + content + ")";
    }
}
