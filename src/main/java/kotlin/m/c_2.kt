package kotlin.m

/** Base of the array helpers in d_2; it holds no members of its own. */
internal open class c_2
