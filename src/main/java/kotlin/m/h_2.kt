package kotlin.m

import java.util.Collections

internal open class h_2 {
    companion object {
        /** Returns an immutable list containing only [element]. */
        @JvmStatic
        fun <T> a(element: T): List<T> {
            // The returned list throws UnsupportedOperationException on add, remove or set.
            return Collections.singletonList(element)
        }
    }
}
