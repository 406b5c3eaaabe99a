/*
 * Callbacks the notification presenter drives: a page-1 list replaces what is shown, later pages
 * go to showMoreNotifications, and showRedirectScreen opens a tapped row's target.
 */
package com.galretix.beta.notification

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.NotificationResponse

interface NotificationView : NotificationListener {

    fun showNotifications(data: ArrayList<NotificationResponse>?)
    fun showMoreNotifications(data: ArrayList<NotificationResponse>?)
    fun showEmptyState()
    fun showRefreshing()
    fun hideLoading()
    fun showRedirectScreen(screenType: Int, data: NotificationMessage?)
}
