/*
 * Holds one page of notifications: NotificationResponse entries in data, URLs of the first,
 * previous, next and last pages, and counters such as current_page and total.
 */
package com.galretix.beta.model

import java.util.ArrayList

class Notification {
    var path: String? = null
    var first_page_url: String? = null
    var prev_page_url: String? = null
    var next_page_url: String? = null
    var last_page_url: String? = null

    var data: ArrayList<NotificationResponse>? = null

    var current_page: Int? = 0
    var total: Int? = 0
    var from: Number? = 0
    var last_page: Number? = 0
    var to: Number? = 0
    var per_page: Number? = 0
}
