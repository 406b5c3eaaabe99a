/*
 * Builds a screen that tells the user a transaction has expired, fills it from cached member info
 * and hands the button tap to the host's callback. onCreateView finds and fills the views. onStart
 * updates the status bar each time the fragment starts.
 */
package com.galretix.beta.transactionexpire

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
import com.galretix.beta.cache.AppCache
import com.galretix.beta.utils.AppUtils

class TransactionExpireFragment : BaseFragment() {

    private var iconImage: ImageView? = null
    private var titleText: TextView? = null
    private var descText: TextView? = null
    private var selectButton: Button? = null

    companion object {
        fun newInstance(): TransactionExpireFragment {
            return TransactionExpireFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, groupView: ViewGroup?, savedInstanceState: Bundle?): View {
        val mainView = inflater.inflate(R.layout.transaction_expire, groupView, false)

        // Runs every time the view is created, with a fixed screen number and name.
        trackScreen(30, "Transaction Expire Screen")


        iconImage = mainView.findViewById(R.id.image_icon)
        titleText = mainView.findViewById(R.id.text_title)
        descText = mainView.findViewById(R.id.text_desc)
        descText = mainView.findViewById(R.id.text_desc)
        selectButton = mainView.findViewById(R.id.button_select)

        iconImage?.setImageResource(R.drawable.transaction_expire)
        // Each text is read from transaction_expired in AppCache; a null anywhere in the chain
        // leaves that view empty.
        titleText?.text = AppCache.instance.memberInfo?.transaction_expired?.row1?.text
        descText?.text = AppCache.instance.memberInfo?.transaction_expired?.row2?.text
        selectButton?.text = AppCache.instance.memberInfo?.transaction_expired?.button?.text

        selectButton?.setOnClickListener {
            // If getCallbackListener returns null, the tap does nothing. Otherwise both fixed
            // numbers go to the receiver unchanged.
            getCallbackListener()?.onValueChanged(208, 51)
        }

        return mainView
    }

    override fun onStart() {
        super.onStart()
        // updateStatusBar is called only on API 21 (LOLLIPOP) and above; on older releases the
        // status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.helper.updateStatusBar(getHostActivity(), true)
        }
    }
}
