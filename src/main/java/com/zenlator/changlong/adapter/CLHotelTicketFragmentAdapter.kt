/*
 * Supplies ViewPager2 pages from a caller-provided fragment list. The page count is fixed at two,
 * so only fragments[0] and fragments[1] are ever requested, and the list must hold at least two
 * entries.
 */
package com.zenlator.changlong.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CLHotelTicketFragmentAdapter(fragmentActivity: FragmentActivity, private val fragments :ArrayList<Fragment>) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

}
