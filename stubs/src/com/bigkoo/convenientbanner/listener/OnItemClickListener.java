/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which no registry serves: a tap
 * on a banner page. Own code, written from the app's calls.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /** position is the page's index in the banner's list. */
    void onItemClick(int position);
}
