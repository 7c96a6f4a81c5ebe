/*
 * Arguments set by the factory methods decide, in onViewCreated, which FragmentFactory call builds
 * the child; that child then fills a FrameLayout made in code.
 */
package com.zenlator.changlong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zenlator.changlong.R;

/**
 * Holder that fills a screen's content container with one content fragment chosen by name: a
 * main fragment by its TAG (newInstance), or a company content type such as "equipment" for a
 * product (newProductInstance), through FragmentFactory.
 */
public class ContentFragment extends Fragment {

    private static final String KEY_NAME = "content_name";
    private static final String KEY_PRODUCT_TYPE = "productType";
    private static final String KEY_PRODUCT_ID = "productId";

    public static ContentFragment newInstance(String fragmentName) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString(KEY_NAME, fragmentName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds on the Bundle from newInstance; putting productType, even as null, makes containsKey
     * true, which sends onViewCreated down the product path.
     */
    public static ContentFragment newProductInstance(String type, String productType, String productId) {
        ContentFragment fragment = newInstance(type);
        fragment.getArguments().putString(KEY_PRODUCT_TYPE, productType);
        fragment.getArguments().putString(KEY_PRODUCT_ID, productId);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is built in code and given a fixed id so that the child transaction below
        // can target it by view id.
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.content_fragment_container);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores the earlier child itself, so adding a
        // new one here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        // Expects the arguments from newInstance or newProductInstance; with no arguments, this
        // line throws NullPointerException.
        Bundle args = getArguments();
        String name = args.getString(KEY_NAME);
        Fragment content = args.containsKey(KEY_PRODUCT_TYPE)
                ? FragmentFactory.createFragmentByType(name, args.getString(KEY_PRODUCT_TYPE), args.getString(KEY_PRODUCT_ID))
                : FragmentFactory.createMainFragment(name);
        // When the factory returns null, the container stays empty rather than failing.
        if (content != null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), content).commit();
        }
    }
}
