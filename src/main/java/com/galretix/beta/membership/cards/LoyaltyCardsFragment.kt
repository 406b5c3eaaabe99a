/*
 * Shows the member's loyalty cards in a ViewPager, with a count message, a surprise image and a
 * continue button. onCreateView builds a MembershipListPresenter and sizes the pager, and each
 * onResume calls the presenter's onLoadingEnd. That call either shows cached memberships at once
 * or requests them, and the reply later comes back through showMembershipList. As the
 * MembershipListView, the fragment passes presenter callbacks on to the loader, popup,
 * notification and message helpers it inherits from BaseFragment. The pager and message views must
 * be set in onCreateView before the presenter can call showMembershipList.
 */
package com.galretix.beta.membership.cards

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.fashalot.R
import com.galretix.beta.TwidApplication
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.MembershipCardsFoundBaseBinding
import com.galretix.beta.cache.AppCache
import com.galretix.beta.model.InAppPopup
import com.galretix.beta.model.MembershipListFirstLogin
import com.galretix.beta.model.NotificationMessage
import com.galretix.beta.ui.loyalty.adapter.LoyaltyCardsAdapter
import com.galretix.beta.utils.AppUtils
import com.galretix.beta.utils.DialogManager

class LoyaltyCardsFragment : BaseFragment(), MembershipListView,
    View.OnClickListener {
    private lateinit var cardsPager: ViewPager

    private var presenter: MembershipListPresenter? = null
    private lateinit var messageText: TextView
    /**
     * This is assigned only when a non-empty list arrives, and reading it before then throws
     * because it is lateinit.
     */
    lateinit var cardsAdapter: LoyaltyCardsAdapter
    private lateinit var surpriseImage: ImageView
    private lateinit var continueButton: Button
    override fun onRefresh() {
        // The presenter calls this just before a network request so the loader is visible while it
        // waits, and onEmptyState dismisses it.
        DialogManager.createLoader(appActivity)
    }

    override fun onRetry() {
      // The presenter reaches this only when a failure's message counts as a no-internet error.
      retryLoad()
    }

    override fun onEmptyState() {
        DialogManager.dismissLoader()
    }

    override fun onPopup(inApp: InAppPopup) {
        showPopup(inApp)
    }

    override fun onNotification(notificationMessage: NotificationMessage) {
        showNotification(notificationMessage)
    }

    override fun onMessage(message: String?) {
        showMessage(message)
    }

    override fun showMembershipList(fetchResponses: ArrayList<MembershipListFirstLogin>?) {
        // A null list shows "0". Three cards show "3", a space, then the row2 suffix from the
        // cached member info page.
        val count = if (fetchResponses != null) fetchResponses.size.toString() else "0"
        messageText.setText(count + " ${AppCache.getInstance().getMemberInfo()?.membershipCardsFoundPage?.row2?.suffix}")
        // A null or empty list updates only the count and leaves the pager with whatever adapter
        // it already had.
        if (fetchResponses != null && fetchResponses.size > 0) {
            cardsAdapter =
                LoyaltyCardsAdapter(fetchResponses, appActivity as Context)
            cardsPager.adapter = cardsAdapter
        }
    }


    override fun onClick(view: View?) {
        if (view != null && view.id == R.id.continue_btn) {
            getValueCallback()?.onValueChanged(201, null);
            // onValueRemoved requires a callback, while onValueChanged is skipped when none is
            // set; both run before the dialogs are cleared.
            getValueCallback()!!.onValueRemoved(3, null)
            clearDialogs()
        }


    }

    override fun onDismiss2() {
        dismissPopup()
    }

    override fun onResume() {
        super.onResume()
        // Loading runs on every resume, so returning to the screen either shows the cached list
        // again or fetches it again.
        presenter!!.onLoadingEnd()

        // The status bar style is applied only on API level 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.setStatusBarStyle(appActivity, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding: MembershipCardsFoundBaseBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_loyalti_cards, container, false
        )
        val view: View = binding.getRoot()
        binding.setPage(AppCache.getInstance().getMemberInfo()?.membershipCardsFoundPage)
        trackScreen(2, "Surprise Screen")
        // The presenter is created here with this fragment as its view, so it exists before
        // onResume uses it.
        presenter = MembershipListPresenter(this, activity as Activity);
        presenter!!.onLoadingStart();
        continueButton = view.findViewById(R.id.continue_btn)!!
        cardsPager = view.findViewById(R.id.my_cards_list)!!
        surpriseImage = view.findViewById(R.id.image1)!!
        // Glide is scoped to the application rather than this fragment, so the image request
        // follows the application's lifecycle.
        val requestBuilder: RequestBuilder<*> =
            Glide.with(TwidApplication.getInstance()).asDrawable()
        requestBuilder.load(R.drawable.surprise).into(surpriseImage);
        // Lets neighbouring pages draw into the padding. The padding and margin were given in
        // pixels of a 3x screen: scaled by density they stay the same there, and leave the page
        // its width on smaller screens.
        cardsPager.setClipToPadding(false);
        // At density 3 the scale is 1, giving 140 px side padding, 20 px bottom padding and a 70
        // px margin. At density 2 the scale is 0.667, and toInt truncates these to 93, 13 and 46.
        val scale = resources.displayMetrics.density / 3

        // Set padding to show next/prev pages
        cardsPager.setPadding((140 * scale).toInt(), 0, (140 * scale).toInt(), (20 * scale).toInt());

        // Set margin between pages
        cardsPager.setPageMargin((70 * scale).toInt());
        messageText = view.findViewById(R.id.text_message)!!
        // The fragment is its own click listener, and onClick acts only on the continue_btn id.
        continueButton.setOnClickListener(this)
        return view

    }

    override fun onError(message: String?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The factory takes no arguments and sets no bundle on the new instance.
         */
        fun newInstance(): LoyaltyCardsFragment {
            return LoyaltyCardsFragment()
        }
    }
}
