/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which no registry serves: the
 * pages of a ConvenientBanner, each made by a new Holder from the creator. Own code, written from
 * the app's calls.
 */
package com.bigkoo.convenientbanner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

public class CBPageAdapter<T> extends PagerAdapter {

    /** How many times a looping banner repeats its list. */
    public static final int LOOP_TIMES = 300;

    private final CBViewHolderCreator<?> creator;
    private final List<T> datas;
    private boolean canLoop;
    private OnItemClickListener onItemClickListener;
    private List<Float> pageWidth;
    private View currentView;

    public CBPageAdapter(CBViewHolderCreator<?> creator, List<T> datas, boolean canLoop) {
        this.creator = creator;
        this.datas = datas;
        this.canLoop = canLoop;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public boolean isLooping() {
        return canLoop && datas.size() > 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Each page's share of the banner's width, by its index in the list. */
    public void setPageWidth(List<Float> pageWidth) {
        this.pageWidth = pageWidth;
    }

    public int toRealPosition(int position) {
        return datas.isEmpty() ? 0 : position % datas.size();
    }

    /** The view of the page now shown. */
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public int getCount() {
        return isLooping() ? datas.size() * LOOP_TIMES : datas.size();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int real = toRealPosition(position);
        Holder<T> holder = (Holder<T>) creator.createHolder();
        View view = holder.createView(container.getContext());
        holder.UpdateUI(container.getContext(), real, datas.get(real));
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(real);
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentView = (View) object;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages are made anew on notifyDataSetChanged. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        int real = toRealPosition(position);
        return pageWidth != null && real < pageWidth.size() ? pageWidth.get(real) : 1f;
    }
}
