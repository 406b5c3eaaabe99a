package kotlin.m

internal open class i_2 : h_2() {
    companion object {
        /** Returns the shared empty read-only list. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> a(): List<T> {
            return s.a as List<T>
        }

        @JvmStatic
        fun b() {
            throw ArithmeticException("Index overflow has happened.")
        }

        /** Replaces empty and single-element lists with their compact read-only forms. */
        @JvmStatic
        fun <T> a(list: List<T>): List<T> {
            // Lists of two or more elements are returned as they are, without a copy. For example,
            // a list of size 3 comes back as the same instance.
            var result = list
            val size = list.size
            if (size != 0) {
                if (size == 1) {
                    result = g_2.a(list[0])
                }
            } else {
                result = g_2.a()
            }
            return result
        }
    }
}
