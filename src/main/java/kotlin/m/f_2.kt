package kotlin.m

internal class f_2 {
    companion object {
        /** Returns a read-only list view of the array, without copying. */
        @JvmStatic
        fun <T> a(array: Array<T>): List<T> {
            return array.asList()
        }
    }
}
