/*
 * Maps a string key to a new fragment instance for four groups of screens: SAP order tabs, main
 * screens, coupon tabs, and content sections keyed by type. Each method compares the key in turn
 * with a class's TAG constant or a literal string. It returns a fresh instance for the first match
 * and null when nothing matches, so callers must handle null. The comparisons call equals on the
 * argument, so a null key throws NullPointerException. Only createFragmentByType passes extra
 * values on, forwarding its two ids to the section fragment constructors.
 */
package com.zenlator.changlong.fragment;

public abstract class FragmentFactory {
    /**
     * Matches the four SAP order tabs (all, pending, process, completed) by their TAG constants.
     */
    public static BaseFragment createSapOrderFragment(String fragmentName) {
        if (fragmentName.equals(ChimelongSapOrderAllFragment.TAG)) {
            return new ChimelongSapOrderAllFragment();
        } else if (fragmentName.equals(ChimelongSapOrderPendingFragment.TAG)) {
            return new ChimelongSapOrderPendingFragment();
        } else if (fragmentName.equals(ChimelongSapOrderProcessFragment.TAG)) {
            return new ChimelongSapOrderProcessFragment();
        } else if (fragmentName.equals(ChimelongSapOrderCompletedFragment.TAG)) {
            return new ChimelongSapOrderCompletedFragment();
        } else {
            return null;
        }
    }

    /**
     * Most keys here are TAG constants, but CLRaidersFragment, CLMyselfFragment and
     * CLOrderPageFragment are matched by literal strings, so renaming those classes does not
     * change their keys. A new instance is built on every call and nothing is cached.
     */
    public static BaseFragment createMainFragment(String fragmentName) {
        if (fragmentName.equals(ChimelongOrderAllFragment.TAG)) {
            return new ChimelongOrderAllFragment();
        } else if (fragmentName.equals(ChimelongNewRaidersFragment.TAG)) {
            return new ChimelongNewRaidersFragment();
        } else if (fragmentName.equals("CLRaidersFragment")) {
            return new CLRaidersFragment();
        } else if (fragmentName.equals(ChimelongPlanFragment.TAG)) {
            return new ChimelongPlanFragment();
        } else if (fragmentName.equals("CLMyselfFragment")) {
            return new CLMyselfFragment();
        } else if (fragmentName.equals(ChimelongOrderVerifyFragment.TAG)) {
            return new ChimelongOrderVerifyFragment();
        } else if (fragmentName.equals(ChimelongOrderDeliveryFragment.TAG)) {
            return new ChimelongOrderDeliveryFragment();
        } else if (fragmentName.equals(ChimelongOrderNopayFragment.TAG)) {
            return new ChimelongOrderNopayFragment();
        } else if (fragmentName.equals(CLCustomerServiceFragment.TAG)) {
            return new CLCustomerServiceFragment();
        } else if (fragmentName.equals(ChimelongVRVideoListFragment.TAG)) {
            return new ChimelongVRVideoListFragment();
        } else if (fragmentName.equals(ChimelongWonderfulVideoListFragment.TAG)) {
            return new ChimelongWonderfulVideoListFragment();
        } else if (fragmentName.equals(ChimelongVIPCenterFragment.TAG)) {
            return new ChimelongVIPCenterFragment();
        } else if (fragmentName.equals(ChimelongIntelligentMapFragment.TAG)) {
            return new ChimelongIntelligentMapFragment();
        } else if (fragmentName.equals(ChimelongIntelligentMapMoreFragment.TAG)) {
            return new ChimelongIntelligentMapMoreFragment();
        } else if (fragmentName.equals(ChimelongIntelligentMapMoreListFragment.TAG)) {
            return new ChimelongIntelligentMapMoreListFragment();
        } else if (fragmentName.equals(CLHomePageFragment.TAG)) {
            return new CLHomePageFragment();
        } else if (fragmentName.equals("CLOrderPageFragment")) {
            return new CLOrderPageFragment();
        } else {
            return null;
        }
    }

    /**
     * Coupon tabs for using, used, receive and expired coupons, each matched by its TAG.
     */
    public static BaseFragment createCouponFragment(String fragmentName) {
        if (fragmentName.equals(ChimelongCouponUsingFragment.TAG)) {
            return new ChimelongCouponUsingFragment();
        } else if (fragmentName.equals(ChimelongCouponUsedFragment.TAG)) {
            return new ChimelongCouponUsedFragment();
        } else if (fragmentName.equals(ChimelongCouponReceiveFragment.TAG)) {
            return new ChimelongCouponReceiveFragment();
        } else if (fragmentName.equals(ChimelongCouponExpiredFragment.TAG)) {
            return new ChimelongCouponExpiredFragment();
        } else {
            return null;
        }
    }

    /**
     * Keys here are content type names rather than class tags. Both "equipment" and "circus"
     * create the recreation-facilities fragment, which also receives the key itself as its third
     * argument.
     */
    public static BaseFragment createFragmentByType(String fragmentName, String twoLevelId, String currPageId) {
        if (fragmentName.equals("equipment") || fragmentName.equals("circus")) {
            return new ChimelongRecreationFacilitiesFragment(twoLevelId,
                    currPageId, fragmentName);
        } else if (fragmentName.equals("performance")) {
            // twoLevelId becomes the show fragment's pageType and currPageId its pageId.
            return new ChimelongWonderfulShowFragment(twoLevelId, currPageId);
        } else if (fragmentName.equals("cates")) {
            return new ChimelongDelicacyFragment(twoLevelId, currPageId);
        } else if (fragmentName.equals("goods")) {
            return new ChimelongCircumjacentCommodityFragment(twoLevelId,
                    currPageId);
        } else if (fragmentName.equals("traffic")) {
            return new ChimelongTrafficGuideLinesFragment(twoLevelId, currPageId);
        } else if (fragmentName.equals("news")) {
            return new ChimelongNewsFragment(twoLevelId, currPageId);
        } else if (fragmentName.equals("service")) {
            return new ChimelongVisitorServicesFragment(twoLevelId, currPageId);
        } else if (fragmentName.equals("intro")) {
            return new ChimelongCompanyIntroduceFragment(twoLevelId, currPageId);
        } else if (fragmentName.equals("amusement")) {
            return new ChimelongAmusementFragment(twoLevelId, currPageId);
        } else {
            return null;
        }
    }
}
