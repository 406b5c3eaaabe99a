package kotlin.m

import java.io.Serializable
import java.util.AbstractList
import java.util.RandomAccess

/** The shared empty read-only list, held in [a]. */
internal class s private constructor() : AbstractList<Any?>(), RandomAccess, Serializable {

    override val size: Int
        get() = 0

    override fun get(index: Int): Any? {
        throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")
    }

    companion object {
        @JvmField
        val a = s()
    }
}
