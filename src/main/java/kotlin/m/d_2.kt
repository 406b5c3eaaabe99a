package kotlin.m

import java.util.Arrays

internal open class d_2 : c_2() {
    companion object {
        /** Returns a read-only list backed by the given array, without copying. */
        @JvmStatic
        fun <T> a(array: Array<T>): List<T> {
            return f_2.a(array)
        }

        /** Returns a copy of the array with [element] appended at the end. */
        @JvmStatic
        fun <T> a(array: Array<T>, element: T): Array<T> {
            val length = array.size
            // copyOf pads the extra slot with null before it is filled. For example, [a, b] with c
            // appended gives [a, b, c].
            val result = Arrays.copyOf(array, length + 1)
            result[length] = element
            return result
        }
    }
}
