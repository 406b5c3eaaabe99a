/*
 * Shows a confirmation screen that reuses the transaction_expire layout, with the gift_added icon
 * and title, description and button texts from the cache's gift_card_buy_page. Tapping the button
 * sends two notifications to the host callback. Each time the view is created, it asks
 * ServiceUpdateListner to reload home page data. Each resume restyles the status bar.
 */
package com.galretix.beta.ui.giftadded

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.network.ServiceUpdateListner

class GiftAddedFragment : BaseFragment() {
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var selectButton: Button? = null

    companion object {
        /**
         * Takes no arguments and sets no arguments bundle.
         */
        fun newInstance(): GiftAddedFragment {
            return GiftAddedFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.transaction_expire, container, false)

        trackScreen(35, "Gift added")

        iconView = root.findViewById(R.id.image_icon)
        titleView = root.findViewById(R.id.text_title)
        descView = root.findViewById(R.id.text_desc)
        descView = root.findViewById(R.id.text_desc)
        selectButton = root.findViewById(R.id.button_select)

        iconView?.setImageResource(R.drawable.gift_added)

        // Any null level in the cached member info leaves the matching text empty.
        titleView?.text = getAppCache().memberInfo?.gift_card_buy_page?.row?.text
        descView?.text = getAppCache().memberInfo?.gift_card_buy_page?.row1?.text
        selectButton?.text = getAppCache().memberInfo?.gift_card_buy_page?.button?.text

        // The host is told first through onValueChanged and then through onValueRemoved, and both
        // calls are skipped if callback is null.
        selectButton?.setOnClickListener {
            callback?.onValueChanged(208, 51)
            callback?.onValueRemoved(33, null)
        }

        // This runs on every view creation, including when the fragment comes back from the back
        // stack.
        ServiceUpdateListner.getInstance(requireActivity()).callHomePageData(requireActivity())

        return root
    }

    override fun onResume() {
        super.onResume()
        // The helper is only called on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.helper.setStatusBarStyle(requireActivity(), true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
