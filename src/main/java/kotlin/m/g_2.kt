package kotlin.m

/** The list helpers of i_2 and h_2 under one name. */
internal open class g_2 : i_2() {
    companion object {
        /** Returns the shared empty read-only list. */
        @JvmStatic
        fun <T> a(): List<T> {
            return i_2.a()
        }

        /** Returns an immutable list containing only [element]. */
        @JvmStatic
        fun <T> a(element: T): List<T> {
            return h_2.a(element)
        }
    }
}
