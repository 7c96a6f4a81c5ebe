/*
 * The images array is fixed at construction and drives both the pager's page count and the title
 * updates. setCategoryCode stores a code before the dialog is shown, and onCreate applies it
 * through selectCategory once the adapter is attached. selectCategory does nothing until onCreate
 * has created the binding. After that it can be called again to jump to another category.
 */
package com.zenlator.changlong.activity.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlator.changlong.databinding.ClHotelRoomIntroduceDialogBinding;
import com.zenlator.changlong.entity.company.hotel.room.RoomImageEntity;
import com.zenlator.changlong.fragment.CLHotelRoomIntroduceFragment;

import app.res.ResourceStyles;

/**
 * Bottom dialog paging through the room images of a hotel, one CLHotelRoomIntroduceFragment a
 * page; the title follows the page's room type, and the page of the product's room category is
 * chosen when the dialog opens.
 */
public class CLHotelRoomIntroduceDialog extends Dialog {

    private final FragmentActivity activity;
    private final RoomImageEntity[] images;
    /**
     * May stay null, in which case no page is preselected and the pager opens at page 0.
     */
    private String categoryCode;
    private ClHotelRoomIntroduceDialogBinding binding;

    public CLHotelRoomIntroduceDialog(FragmentActivity activity, RoomImageEntity[] images) {
        super(activity, ResourceStyles.ActionSheetDialogStyle);
        this.activity = activity;
        // Replacing null with an empty array lets getItemCount and the search loop skip null
        // checks. An empty array gives zero pages.
        this.images = images == null ? new RoomImageEntity[0] : images;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClHotelRoomIntroduceDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        binding.imageClose.setOnClickListener(v -> dismiss());
        // The adapter is tied to the activity's fragment manager and lifecycle, and it creates
        // each page's fragment when that position is needed.
        binding.contentPager.setAdapter(new FragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return new CLHotelRoomIntroduceFragment(images[position]);
            }

            @Override
            public int getItemCount() {
                return images.length;
            }
        });
        // Keeps the title in sync on every page change, including swipes.
        binding.contentPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.titleText.setText(images[position].getRoomTypeName());
            }
        });
        // This must run after setAdapter, because setCurrentItem needs the adapter's items to
        // exist.
        selectCategory(categoryCode);
    }

    public void selectCategory(String code) {
        // A null binding means onCreate has not run yet. The code is then dropped, not stored.
        if (binding == null || code == null) {
            return;
        }
        for (int i = 0; i < images.length; i++) {
            // Calling equals on code lets images with a null category code simply fail to match.
            // The first match wins.
            if (code.equals(images[i].getCategoryCode())) {
                // false jumps straight to the page without the smooth-scroll animation.
                binding.contentPager.setCurrentItem(i, false);
                // The title is set directly here rather than left to the page-change callback
                // alone.
                binding.titleText.setText(images[i].getRoomTypeName());
                return;
            }
        }
    }
}
