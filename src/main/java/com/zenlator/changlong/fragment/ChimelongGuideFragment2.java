/*
 * Inflates one guide layout and keeps no state, arguments or listeners.
 */
package com.zenlator.changlong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.res.ResourceLayouts;

/**
 * 主页id为2的界面引导页：只显示引导图，翻到下一页继续
 */

public class ChimelongGuideFragment2 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Its return value is not used.
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        return inflater.inflate(ResourceLayouts.guidefragment_2, container, false);
    }

}
