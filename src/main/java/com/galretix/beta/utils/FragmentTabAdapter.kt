/*
 * Supplies a ViewPager with fragments and tab titles kept in two parallel lists. addFragment
 * appends to both, so one position indexes the same page in each, and getCount, getItem and
 * getPageTitle read them by that position.
 */
package com.galretix.beta.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class FragmentTabAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // A position outside 0 until getCount() throws IndexOutOfBoundsException.
        return fragments[position]
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    // Forces pages to be recreated whenever the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
