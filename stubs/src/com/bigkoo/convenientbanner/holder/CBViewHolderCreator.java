/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which no registry serves: gives
 * each banner page a new Holder. Own code, written from the app's calls.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
