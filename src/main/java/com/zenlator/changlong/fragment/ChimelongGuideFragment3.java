/*
 * Shows the last page of the first-launch guide, whose start button either opens the home screen
 * or just closes the guide, depending on a flag the host pager activity holds. It also reacts to a
 * storage permission result by showing a dialog when read access is refused.
 */
package com.zenlator.changlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenlator.changlong.activity.ChimelongGuideViewPagerActivity;
import com.zenlator.changlong.activity.ChimelongHomeFragmentActivity;
import com.zenlator.changlong.activity.PermissionDialog;

import app.res.ResourceLayouts;
import app.res.ViewIds;

/**
 * 主页id为3的界面引导页
 */

public class ChimelongGuideFragment3 extends Fragment {

    /**
     * Dialog shown when the read-storage request with request code 1 comes back refused.
     */
    private PermissionDialog permissionDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(ResourceLayouts.guidefragment_3, container, false);

        Button start_btn = (Button) view.findViewById(ViewIds.start_btn);

        start_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The cast requires this fragment to be hosted by ChimelongGuideViewPagerActivity;
                // any other host throws ClassCastException on click.
                if (((ChimelongGuideViewPagerActivity) getActivity()).isGotoHome()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ChimelongHomeFragmentActivity.class);
                    startActivity(intent);
                }

                // Runs whether or not home was started, so the guide activity always closes after
                // the button is pressed.
                getActivity().finish();

            }
        });

        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of the result arrays is checked, and only for request code 1 asking
        // for READ_EXTERNAL_STORAGE.
        if (requestCode == 1){
            if (permissions.length > 0 && permissions[0].equals("android.permission.READ_EXTERNAL_STORAGE")) {

                if (grantResults[0] != PackageManager.PERMISSION_GRANTED){


                    permissionDialog.show();

                }
            }
        }
    }

}
