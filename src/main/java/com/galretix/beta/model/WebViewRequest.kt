package com.galretix.beta.model

import java.util.ArrayList

/**
 * title and url are set at construction. Every other field stays null until assigned.
 */
class WebViewRequest constructor(var title: String?, var url: String?) {

    var top_bar_bg_color: String? = null

    var brand_id : Int? = null

    var store_html_url: ArrayList<String>? = null

    var store_html_download_delay: Int? = null

    var top_bar_style: String? = null

    var backButtonId: String? = null

    var inject_into_html: String? = null
    var top_bar_font_color: String? = null
    var top_bar_title_position: String? = null
}
