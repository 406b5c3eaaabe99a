package com.galretix.beta.ui.offersfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.fashalot.R
import com.galretix.beta.base.BaseFragment
import com.galretix.beta.databinding.TabsBinding
import com.galretix.beta.i.offers.OfferFragment
import com.galretix.beta.offers3.MyOffersSpendFragment
import com.galretix.beta.utils.FragmentTabAdapter
import com.google.android.material.tabs.TabLayout

/**
 * Screen 37: the offers in two tabs, all offers (OfferFragment) and the offers of the brand chosen
 * last (MyOffersSpendFragment). MainActivity picks the tab shown first through setSelectedIndex.
 */
class Offers3Fragment : BaseFragment() {

    private var selectedIndex = 0
    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_my_offers, container, false
        ) as TabsBinding
        val view = binding.root
        trackScreen(37, "My Offers Screen")
        tabLayout = view.findViewById(R.id.tabs)
        viewPager = view.findViewById(R.id.viewpager)
        val pagerAdapter = FragmentTabAdapter(childFragmentManager)
        pagerAdapter.addFragment(OfferFragment.newInstance(), getString(R.string.offers_tab_all))
        val brandOffers = MyOffersSpendFragment.newInstance()
        appCache.selectedBrand?.brand_id?.let { brandOffers.setBrandId(it) }
        pagerAdapter.addFragment(
            brandOffers, appCache.selectedBrand?.brand_name ?: getString(R.string.offers_tab_brand)
        )
        viewPager?.adapter = pagerAdapter
        tabLayout?.setupWithViewPager(viewPager, true)
        viewPager?.currentItem = selectedIndex
        return view
    }

    companion object {
        fun newInstance(): Offers3Fragment {
            return Offers3Fragment()
        }
    }
}
