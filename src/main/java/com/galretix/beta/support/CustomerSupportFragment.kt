/*
 * Shows a support screen with a searchable list of help questions. The fragment inflates a
 * data-bound layout, hands loading and searching to a SupportPresenter, and shows what that
 * presenter sends back through the SupportView and NotificationListener callbacks. On creation it
 * asks the presenter to load, and a shimmer placeholder stays up until onEmptyState hides it. Each
 * edit of the search box goes to presenter.search, and the clear button empties the box. It also
 * fetches the Firebase instance ID token and registers it with Freshchat for push.
 */
package com.galretix.beta.support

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
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fashalot.R
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.FragmentCustomerSuppotBinding
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.model.QuestionAnsResponse
import com.galretix.beta.questions.QuestionsAdapter
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DebugLog

class CustomerSupportFragment : BaseFragment(), View.OnClickListener, SupportView {

    override fun onPopup(inApp: InAppPopup) {
        showInAppPopup(inApp)
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    override fun onError(message: String?) {
        showError(message)
    }

    override fun onNotification(message: NotificationMessage) {
        showNotification(message)
    }

    /**
     * The presenter calls this once a response arrives, unless the failure is a no-internet error
     * or a redirect notification was handled. It only ends the loading placeholder and leaves the
     * list as it is.
     */
    override fun onEmptyState() {
        shimmerView?.stopShimmer()
        shimmerView?.visibility = View.GONE
    }

    override fun onRetry() {
        retryLoad()
    }

    /**
     * The presenter calls this only when no cached help query exists and a network load is about
     * to start.
     */
    override fun onRefresh() {
        shimmerView?.visibility = View.VISIBLE
        shimmerView?.startShimmer()
    }

    /**
     * The presenter calls this after a failure whose login_status is false or missing, right after
     * onMessage with the server message.
     */
    override fun onDismiss2() {
        handleSessionExpired()
    }
    private var backButton: ImageView? = null
    private var presenter: SupportPresenter? = null
    private var adapter: QuestionsAdapter? = null
    private var searchQuery: EditText? = null
    private var faqList: RecyclerView? = null
    private var clearButton: ImageView? = null
    private var shimmerView: ShimmerFrameLayout? = null

    companion object Factory {
        fun newInstance(): CustomerSupportFragment {
            val fragment = CustomerSupportFragment()
            // The apply block sets nothing, so the fragment carries no arguments.
            return fragment.apply { }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentCustomerSuppotBinding>(
            inflater,
            R.layout.fragment_customer_suppot, container, false
        )
        val view = binding.root
        val mm = appCache.memberInfo
        // If memberInfo is null, the page binding receives null.
        binding.page = mm?.customerSupportPage
        // The presenter must exist before onLoadingStart below and before the text watcher can
        // fire.
        presenter = SupportPresenter(this, getHostActivity())
        trackScreen(9, "Support Screen")
        backButton = view.findViewById(R.id.text_back)
        backButton?.setOnClickListener(this)
        searchQuery = view.findViewById(R.id.search_query)
        shimmerView = view.findViewById(R.id.shimmer_view_container)
        // Stays hidden until the presenter calls onRefresh for a network load.
        shimmerView?.visibility = View.GONE
        faqList = view.findViewById(R.id.faqList)
        clearButton = view.findViewById(R.id.tv_SearchActivity_cancel)
        backButton = view.findViewById(R.id.text_back)
        faqList?.layoutManager = AppUtils.getLinearLayoutManager(getHostActivity())
        // Either shows the cached questions at once or calls onRefresh and sends a network
        // request.
        presenter?.onLoadingStart()
        clearButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Setting empty text fires onTextChanged, which hides this button and makes the
                // presenter show the cached full list.
                searchQuery?.setText("")
                if (searchQuery != null) {
                    val mm = appCache.memberInfo
                    // Restores the placeholder from the member's support page, or clears the hint
                    // when member info is missing.
                    searchQuery?.hint = mm?.customerSupportPage?.placeHolder?.text
                }
            }
        })
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.instanceId
            .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult>) {
                    // If the token fetch fails, nothing is registered with Freshchat.
                    if (!task.isSuccessful) return
                    val token: String? = task.result?.token
                    DebugLog.getLogger().log("token", "token received")
                    AppUtils.refreshSession()
                    val freshchat = Freshchat.getInstance(getHostActivity()!!)
                    freshchat.setPushRegistrationToken(token!!)
                }
            })
        searchQuery?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button follows the text: empty text hides it, and any other text shows
                // it.
                if (TextUtils.isEmpty(s)) {
                    clearButton?.visibility = View.GONE
                } else {
                    clearButton?.visibility = View.VISIBLE
                }
                // Every change goes to the presenter, which records it as the current key. Empty
                // text shows the cached list, and other text sends a request whose reply is
                // dropped if a newer key has arrived.
                presenter?.search(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
        })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onLoadingEnd()
        // The status bar call runs only on API 21 (Lollipop) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarLight(getHostActivity(), false)
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            // Only the back control is handled, and any other id is ignored.
            when (it.id) {
                R.id.text_back -> {
                    getHostActivity()?.onBackPressed()
                }
            }
        }
    }

    /**
     * A non-null list replaces the adapter with a new one and shows the list. Null only hides the
     * list and keeps the old adapter. Adapter events reach the presenter through its ViewCallback
     * methods.
     */
    override fun showQuestions(questionAnsResponse: ArrayList<QuestionAnsResponse>?) {
        questionAnsResponse?.let {
            adapter = QuestionsAdapter(questionAnsResponse, getHostActivity()!!)
            faqList?.adapter = adapter
            adapter!!.setListener(presenter?.getEventListener()
            )
            faqList?.visibility = View.VISIBLE
        } ?: let {
            faqList?.visibility = View.GONE
        }
    }

}
