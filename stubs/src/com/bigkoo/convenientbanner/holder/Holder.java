/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which no registry serves: makes
 * and fills the view of one banner page. Own code, written from the app's calls.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    /** Shows the data of the page at this position of the banner's list. */
    void UpdateUI(Context context, int position, T data);
}
