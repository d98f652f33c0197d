/*
 * Checks that an Event gives its content on the first read of contentIfNotHandled and null after.
 */
package app.event

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventTest {
    @Test
    fun contentIsGivenOnce() {
        val event = Event(true)
        assertEquals(true, event.contentIfNotHandled)
        assertNull(event.contentIfNotHandled)
    }
}
