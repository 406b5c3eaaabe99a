/*
 * Shows the wish list screen by inflating a data-bound layout and giving it a fixed heading and
 * the cached saveWishlist. It looks up no views and sets no listeners.
 */
package com.galretix.beta.wishlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.WishlistFragmentBinding

class WishlistFragment : BaseFragment() {

    companion object {
        internal fun newInstance(): WishlistFragment {
            return WishlistFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val dataBinding = DataBindingUtil.inflate(inflater, R.layout.wishlist_fragment, container, false) as WishlistFragmentBinding
        val view = dataBinding.root
        dataBinding.wishlistName = "My Wish List"

        // This is null when the cache has no member info, and the binding then gets no list.
        dataBinding.wishlist = appCache.memberInfo?.saveWishlist

        trackScreen(46, "My Voucher List")
        return view


    }

}
