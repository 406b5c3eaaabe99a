/*
 * Shows a no-internet screen on a reused layout and fills its icon, two text rows and button label
 * from the cached member info. The button closes the screen only once AppUtils reports that a
 * network is available. The view fields are set and used within onCreateView, and onResume applies
 * the status bar style on Lollipop and later.
 */
package com.galretix.beta.noconnection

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

class NoConnectionFragment : BaseFragment() {


    companion object {
        internal fun newInstance(): NoConnectionFragment {
            return NoConnectionFragment()
        }
    }

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var selectButton: Button? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // returned view to the container itself.
        val view = inflater.inflate(R.layout.transaction_expire, container, false)

        trackScreen(31, "No Internet")

        iconView = view.findViewById<ImageView>(R.id.image_icon) as ImageView?
        titleView = view.findViewById(R.id.text_title) as TextView?
        descView = view.findViewById(R.id.text_desc) as TextView?
        descView = view.findViewById(R.id.text_desc) as TextView?
        selectButton = view.findViewById(R.id.button_select) as Button?

        iconView?.setImageResource(R.drawable.ic_modem)
        // Each text comes through a chain of safe calls, so a missing member info, noInternet or
        // row leaves the view with null text, which shows as empty.
        titleView?.text = AppCache.getInstance().memberInfo?.noInternet?.row1?.text
        descView?.text = AppCache.getInstance().memberInfo?.noInternet?.row2?.text
        selectButton?.text = AppCache.getInstance().memberInfo?.noInternet?.button?.text

        // A click with no network does nothing, so the user stays here until the connection is
        // back.
        selectButton?.setOnClickListener(View.OnClickListener {
            if (AppUtils.isNetworkAvailable(baseActivity)) {
                baseActivity?.onBackPressed()
            }

        })

        return view
    }

    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarStyle(baseActivity, true)
        }
    }
}
