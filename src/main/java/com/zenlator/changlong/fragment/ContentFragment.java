package com.zenlator.changlong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Hosts one content fragment in its own frame: a main fragment by its tag (FragmentFactory
 * createMainFragment), or a company content page by type with its product type and id
 * (FragmentFactory createFragmentByType).
 */
public class ContentFragment extends BaseFragment {

    private static final String KEY_TAG = "fragment_tag";
    private static final String KEY_TYPE = "content_type";
    private static final String KEY_PRODUCT_TYPE = "productType";
    private static final String KEY_PRODUCT_ID = "productId";

    private FrameLayout container;

    public static ContentFragment newInstance(String fragmentTag) {
        Bundle args = new Bundle();
        args.putString(KEY_TAG, fragmentTag);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ContentFragment newProductInstance(String type, String productType, String productId) {
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_PRODUCT_TYPE, productType);
        args.putString(KEY_PRODUCT_ID, productId);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    protected View createRootView(LayoutInflater inflater) {
        container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        return container;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args == null || getChildFragmentManager().findFragmentById(container.getId()) != null) {
            return;
        }
        BaseFragment content;
        if (args.getString(KEY_TAG) != null) {
            content = FragmentFactory.createMainFragment(args.getString(KEY_TAG));
        } else {
            content = FragmentFactory.createFragmentByType(args.getString(KEY_TYPE),
                    args.getString(KEY_PRODUCT_TYPE), args.getString(KEY_PRODUCT_ID));
        }
        if (content != null) {
            getChildFragmentManager().beginTransaction().replace(container.getId(), content).commit();
        }
    }
}
