/*
 * Shows a searchable FAQ list and acts as the FaqView for a FaqPresenter that fetches and filters
 * the entries. onCreateView binds the page texts from appCache, wires up the views, then calls
 * presenter.onLoadingStart. That call either shows cached FAQs at once or shows the shimmer and
 * requests them. Each search edit goes to presenter.search, and the presenter answers through the
 * view callbacks: showFaqs swaps in a new adapter, onEmptyState stops the shimmer, and messages,
 * errors, popups and notifications go to BaseFragment helpers.
 */
package com.galretix.beta.ui.faq

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.FragmentFaqLayoutBinding
import com.galretix.beta.model.FaqData
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.faq.adapter.FaqAdapter
import com.galretix.beta.utils.AppUtils

/*******************************
 *Faq Fragment
 */
class FaqFragment : BaseFragment(), FaqView, View.OnClickListener {
    /**
     * Gets a fresh FaqAdapter on every showFaqs call that carries a non-null list.
     */
    private var faqList: RecyclerView? = null

    //bind views
    var clearSearchButton: ImageView? = null
        private set
    private var loadingShimmer: ShimmerFrameLayout? = null
    private var backButton: ImageView? = null
    private var faqAdapter: FaqAdapter? = null
    /**
     * Created in onCreateView with this fragment as its view. It is null before that, so every use
     * goes through a safe call.
     */
    var presenter: FaqPresenter? = null
        private set
    private var searchField: EditText? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       // The generic binding is cast to FragmentFaqLayoutBinding so that page can be set. The
       // layout must be the one that generates that binding class, or the cast throws.
       val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater,R.layout.fragment_faq_layout, container, false) as FragmentFaqLayoutBinding
        val rootView = binding.root
        // page feeds the bound texts. If memberInfo or its FAQ page is null, the binding receives
        // null.
        binding.page = appCache.memberInfo?.frequentlyAskedQuestionsPage
        presenter = FaqPresenter(this, baseActivity)
        trackScreen(8, "FAQ Screen")
        backButton = rootView.findViewById(R.id.text_back)
        clearSearchButton = rootView.findViewById(R.id.tv_SearchActivity_cancel)
        loadingShimmer = rootView.findViewById(R.id.shimmer_view_container)
        // The shimmer starts hidden; only onRefresh shows it, while a fetch runs.
        loadingShimmer?.visibility = View.GONE
        backButton?.setOnClickListener(this)
        searchField = rootView.findViewById(R.id.search_query)
        faqList = rootView.findViewById(R.id.faqList)
        backButton = rootView.findViewById(R.id.text_back)
        val textTitle = rootView.findViewById<TextView>(R.id.text_title)
        faqList?.setLayoutManager(AppUtils.getLayoutManager(baseActivity))
        // Runs after faqList has its layout manager, because the presenter may call showFaqs right
        // away from the cache.
        presenter?.onLoadingStart()
        clearSearchButton?.setOnClickListener {
            // Clearing the field fires onTextChanged with empty text. That hides this button and
            // makes the presenter show the cached list.
            searchField?.setText("")
            searchField?.hint = appCache.memberInfo?.frequentlyAskedQuestionsPage?.placeHolder?.text
        }
        searchField?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button is visible only while the field holds text.
                if (TextUtils.isEmpty(s)) {
                    clearSearchButton?.visibility = View.GONE
                } else {
                    clearSearchButton?.visibility = View.VISIBLE
                }
                // Every change goes to the presenter, including each typed character, so each
                // non-empty query sends a new request.
                presenter?.search(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        return rootView
    }

    /**
     * on Click event
     *
     * @param view click any views
     * return if clicked into a views
     */
    override fun onClick(view: View?) {
        // Only the back button is handled; a null view or any other id is ignored.
        if (view != null) {
            if (view.id == R.id.text_back) {
                baseActivity?.onBackPressed()
                return
            }
        }
    }

    /**
     * Function on refresh
     */
    override fun onRefresh() {
        // Called by the presenter just before it requests the full list.
        loadingShimmer?.visibility = View.VISIBLE
        loadingShimmer?.startShimmer()
    }

    /**
     * Function on retry
     */
    override fun onRetry() {
        // Called when a request fails for lack of internet.
        retryLoad()
    }

    /**
     * Function on Empty State
     */
    override fun onEmptyState() {
        // Ends the loading state. It is called on each success that no notification consumed, and
        // on failures that are neither no-internet nor login-status ones.
        loadingShimmer?.stopShimmer()
        loadingShimmer?.visibility = View.GONE
    }

    /**
     * Function on Error
     */
    override fun onError(message: String?) {
        showError(message)
    }

    /**
     * Function on Message
     */
    override fun onMessage(message: String?) {
        showMessage(message)
    }

    /**
     * Function on Popup
     */
    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    /**
     * Function on Notification
     */
    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    /**
     * Function on Dismiss2
     */
    override fun onDismiss2() {
        // Called right after the login-status failure message is shown.
        dismissPopup()
    }

    /**
     * Function on Faq List
     */
    override fun showFaqs(faqs: ArrayList<FaqData>?) {
        // A null list hides the RecyclerView instead of showing an empty adapter.
        if (faqs != null) {
            val adapter = FaqAdapter(faqs, baseActivity as Context)
            faqAdapter = adapter
            faqList?.adapter = adapter
            faqList?.visibility = View.VISIBLE
        } else {
            faqList?.visibility = View.GONE
        }
    }

    /**
     * Function on Resume
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Passes false here, while the registration animation passes true.
            AppUtils.rememberStatusBarColor(baseActivity, false)
        }
    }

    /**
     * Function on View Destroyed
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Function on create a instance
         *
         * @return this is a NewInstance
         */
        fun newInstance(): FaqFragment {
            return FaqFragment()
        }
    }
}
