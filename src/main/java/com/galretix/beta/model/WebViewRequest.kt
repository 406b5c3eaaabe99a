/*
 * Settings for a web view screen. Title and url come through the constructor, and every other
 * setting is optional and stays null until set. Each one is a @JvmField paired with explicit
 * Java-style getter and setter functions, so callers can reach the same value directly or through
 * those accessors.
 */
package com.galretix.beta.model

import java.util.ArrayList

/**
 * Both parameters are nullable, so a request can be built with no title or url.
 */
class WebViewRequest constructor(var title: String?, var url: String?) {

    @JvmField var top_bar_bg_color: String? = null
    fun getTop_bar_bg_color(): String? = top_bar_bg_color
    fun setTop_bar_bg_color(value: String?) { top_bar_bg_color = value }

    @JvmField var brand_id : Int? = null
    fun getBrand_id(): Int? = brand_id
    fun setBrand_id(value: Int?) { brand_id = value }

    @JvmField var store_html_url: ArrayList<String>? = null
    fun getStore_html_url(): ArrayList<String>? = store_html_url
    fun setStore_html_url(value: ArrayList<String>?) { store_html_url = value }

    @JvmField var store_html_download_delay: Int? = null
    fun getStore_html_download_delay(): Int? = store_html_download_delay
    fun setStore_html_download_delay(value: Int?) { store_html_download_delay = value }

    @JvmField var top_bar_style: String? = null
    fun getTop_bar_style(): String? = top_bar_style
    fun setTop_bar_style(value: String?) { top_bar_style = value }

    @JvmField var backButtonId: String? = null
    fun getBackButtonId(): String? = backButtonId
    fun setBackButtonId(value: String?) { backButtonId = value }

    @JvmField var inject_into_html: String? = null
    fun getInject_into_html(): String? = inject_into_html
    fun setInject_into_html(value: String?) { inject_into_html = value }
    @JvmField var top_bar_font_color: String? = null
    fun getTop_bar_font_color(): String? = top_bar_font_color
    fun setTop_bar_font_color(value: String?) { top_bar_font_color = value }
    @JvmField var top_bar_title_position: String? = null
    fun getTop_bar_title_position(): String? = top_bar_title_position
    fun setTop_bar_title_position(value: String?) { top_bar_title_position = value }
}
