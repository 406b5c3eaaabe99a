/*
 * Error display data: a title, an image URL, a description and an untyped request object. Every
 * field is a public @JvmField with hand-written accessors.
 */
package com.galretix.beta.model

class ErrorData {
    @JvmField var title: String? = null
    fun getTitle(): String? = title
    fun setTitle(value: String?) { title = value }
    @JvmField var image_url: String? = null
    fun getImage_url(): String? = image_url
    fun setImage_url(value: String?) { image_url = value }
    @JvmField var desc: String? = null
    fun getDesc(): String? = desc
    fun setDesc(value: String?) { desc = value }
    @JvmField var request: Any? = null
    fun getRequest(): Any? = request
    fun setRequest(value: Any?) { request = value }
}
