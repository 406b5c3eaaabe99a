/*
 * The contract BankListFragment implements so that BankListPresenter can push a list and a title
 * to the screen.
 */
package com.galretix.beta.bankselect

import com.galretix.beta.base.NotificationListener
import com.galretix.beta.model.BrandList
import java.util.ArrayList

interface BankListView: NotificationListener {

    fun showBanks(list: ArrayList<BrandList>?)

    fun showTitle(title: String?)
}
