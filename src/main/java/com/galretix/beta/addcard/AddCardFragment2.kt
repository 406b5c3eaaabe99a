/*
 * Screen with a two-button toggle that swaps a bank child fragment or a brand child fragment into
 * R.id.fragment_connection, while acting as the view that a SubscribePresenter drives.
 * onCreateView binds the layout, finds the views, creates the presenter and starts its loading,
 * and the presenter then calls the overridden view methods. showCardInit sends a local broadcast
 * and picks the first tab; later tab changes come from the radio group or from long presses. The
 * brand fragment is added under the tag 44, and showBrands and appendBrands look up that tag, so
 * brand lists reach it only while the brand tab is shown.
 */
package com.galretix.beta.addcard

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.FragmentAddCardsBinding
import com.galretix.beta.model.BrandList
import com.galretix.beta.model.CardInitResponse
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

class AddCardFragment2 : BaseFragment(), SubscribeView {
    /**
     * Set in onCreateView, so every safe call through it before then does nothing; it is also
     * handed to the brand fragment as its callback each time that tab is shown.
     */
    private var adapter: SubscribePresenter? = null
    private var contentLayout: LinearLayout? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var frameLayout: LinearLayout? = null

    private var connectionGroup: RadioGroup? = null
    private var bankButton: RadioButton? = null
    private var brandButton: RadioButton? = null
    private var homeIcon: ImageView? = null

    /** BrandFragment choose**/
    private fun showBrandTab() {
        // The selected tab gets radio_button_style with cerulean blue text and the other gets
        // radio_background with white text; showBankTab applies the mirror image, so style changes
        // must be made in both.
        bankButton?.setBackgroundResource(R.drawable.radio_background)
        brandButton?.setBackgroundResource(R.drawable.radio_button_style)
        bankButton?.setTextColor(ContextCompat.getColor(hostActivity!!, R.color.color_white))
        brandButton?.setTextColor(ContextCompat.getColor(hostActivity!!, R.color.color_cerulean_blue))
        val supportFragmentManager = hostActivity!!.supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        val fragment = AddCardFragment.newInstance()
        adapter?.asActionListener()
        fragment.setCallback(adapter)
        // replace removes whatever child was in the container; the tag 44 is the key that
        // showBrands and appendBrands search for, so it must stay the same in all three places.
        beginTransaction.replace(R.id.fragment_connection, fragment, 44.toString())
        beginTransaction.commit()
    }

    /**
     * BankFragment choose
     * **/
    private fun showBankTab() {
        bankButton?.setBackgroundResource(R.drawable.radio_button_style)
        brandButton?.setBackgroundResource(R.drawable.radio_background)
        bankButton?.setTextColor(ContextCompat.getColor(hostActivity!!, R.color.color_cerulean_blue))
        brandButton?.setTextColor(ContextCompat.getColor(hostActivity!!, R.color.color_white))
        val fragment = AddBankCardFragment.newInstance()
        val supportFragmentManager = hostActivity!!.supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        // Added without a tag and replacing the brand fragment, so while this tab is shown the tag
        // lookups find nothing and brand lists are dropped.
        beginTransaction.replace(R.id.fragment_connection, fragment)
        beginTransaction.commit()
    }

    override fun onRefresh() {
        DialogManager.showLoader(hostActivity)
    }

    override fun onRetry() {
        retryLoad()
    }

    override fun onEmptyState() {
        DialogManager.hideLoader()
    }

    override fun onError(error: String?) {
        showError(error)
    }

    override fun showNotification(state: Int, notification: NotificationMessage?) {
        // The state argument is not used; the notification goes to the value callback with the
        // fixed position 215.
        getValueCallback()?.onValueChanged(215, notification)
    }

    override fun onMessage(msg: String?) {
        showMessage(msg)
    }

    override fun showBrands(brands: ArrayList<BrandList>) {
        val fragment = hostActivity!!.supportFragmentManager.findFragmentByTag(44.toString())
        // The type check also fails on null, which covers the bank tab being shown or no tab being
        // shown yet.
        if (fragment is AddCardFragment) {
            fragment.setOffers(brands)
        }
    }

    override fun onDismiss2() {
        dismissPopup()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; on first display onCreateView has already called onLoadingStart,
        // so it runs twice.
        adapter?.onLoadingStart()
        if (Build.VERSION.SDK_INT >= 21) {
            AppUtils.setStatusBarDark(hostActivity, true)
        }
    }

    override fun appendBrands(brands: ArrayList<BrandList>?) {
        val fragment = hostActivity!!.supportFragmentManager.findFragmentByTag(44.toString())
        if (fragment is AddCardFragment) {
            fragment.appendOffers(brands)
        }
    }

    override fun onPopup(inAppPopup: InAppPopup) {
        showPopup(inAppPopup)
    }

    override fun onNotification(notification: NotificationMessage) {
        showNotification(notification)
    }

    override fun showCardInit(cardInitResponse: CardInitResponse?) {
        // The action is the string 210, and LocalBroadcastManager delivers it only inside this
        // app's process, before a tab is chosen.
        val intent = Intent(210.toString())
        val hostActivity = hostActivity!!
        LocalBroadcastManager.getInstance(hostActivity).sendBroadcast(intent)
        // The bank tab is the default unless another default tab is given
        if (cardInitResponse?.default_tab.isNullOrEmpty() || cardInitResponse?.default_tab.equals("bank")) {
            showBankTab()
        } else {
            // Checking the brand button fires the group's listener, which calls showBrandTab; the
            // branch above calls showBankTab directly and leaves the group's checked button
            // unchanged.
            connectionGroup?.check(R.id.button_brand_connection)
        }
    }

    override fun openScreen(state: Int, value: Any?) {
        // State and value are passed on unchanged, but to onValueRemoved.
        getValueCallback()?.onValueRemoved(state, value)
    }

    override fun showProgress() {
        // Content and frame stay hidden while the shimmer runs; hideProgress must restore exactly
        // these three views.
        contentLayout?.visibility = View.GONE
        frameLayout?.visibility = View.GONE
        shimmerContainer?.visibility = View.VISIBLE
        shimmerContainer?.startShimmer()
    }

    override fun hideProgress() {
        shimmerContainer?.stopShimmer()
        shimmerContainer?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE
        frameLayout?.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_add_cards, container, false)
        // The cast assumes that fragment_add_cards generates FragmentAddCardsBinding; any other
        // binding class throws ClassCastException here.
        val toggleBinding = binding as FragmentAddCardsBinding
        val configJms = appCache.memberInfo
        // Any null link in the memberInfo chain leaves the binding with a null title or toggle.
        val title = configJms?.addLoyaltyCardPage?.addCardPage?.pageTitle
        toggleBinding.title = title?.text
        toggleBinding.toggle = appCache.memberInfo?.addLoyaltyCardPage?.addCardPage?.toggleButton
        val view = toggleBinding.root
        trackScreen(23, "Add Card")
        bankButton = view.findViewById(R.id.button_bank_connection)
        homeIcon = view.findViewById(R.id.home_icon)
        brandButton = view.findViewById(R.id.button_brand_connection)
        contentLayout = view.findViewById(R.id.llayout)
        shimmerContainer = view.findViewById(R.id.shimmer_view_container)
        shimmerContainer?.visibility = View.GONE
        frameLayout = view.findViewById(R.id.framelayout)
        // The presenter is built after the views are found, so the view callbacks it makes can
        // reach them.
        adapter = SubscribePresenter(this, hostActivity)
        homeIcon?.visibility = View.VISIBLE
        homeIcon?.setOnClickListener { hostActivity?.onBackPressed() }
        brandButton?.typeface = AppUtils.getTypeface()
        bankButton?.typeface = AppUtils.getTypeface()
        connectionGroup = view.findViewById(R.id.radioGroup)
        // Any checked id other than the bank button, including -1 when the group is cleared, shows
        // the brand tab.
        connectionGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.button_bank_connection) {
                showBankTab()

            } else {
                showBrandTab()
            }
        }
        // A long press shows the tab without checking the button; returning false leaves the long
        // click unconsumed, so the button's normal click handling can still follow.
        bankButton?.setOnLongClickListener { view ->
            showBankTab()
            false
        }
        brandButton?.setOnLongClickListener { view ->
            showBrandTab()
            false
        }
        // Until showCardInit or a button change runs one of the show methods, fragment_connection
        // holds no child fragment.
        adapter?.onLoadingStart()
        adapter?.loadUserDetails()
        return view
    }

    companion object {
        fun create(): AddCardFragment2 {
            return AddCardFragment2()
        }
    }
}
