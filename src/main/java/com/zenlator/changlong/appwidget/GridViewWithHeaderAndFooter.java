/*
 * Wraps the caller's adapter in a private adapter that lays out each header and footer as a full
 * row of cells. The first cell of such a row holds the view, stretched to the grid's inner width,
 * and the other cells are invisible placeholders of the same height. Item cells sit between the
 * headers and footers and are padded with invisible cells to a whole row, so footers start on a
 * fresh row. Adding a header or footer builds a new wrapper, and the click listener subtracts the
 * header cells before reporting a position.
 */
package com.zenlator.changlong.appwidget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header and footer views across the whole width, above and below the items. Item
 * clicks report the position in the adapter that was set, not counting headers; taps on headers
 * and footers are not reported.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Insertion order fixes the top-to-bottom order of the rows and the row index each view maps
     * to.
     */
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * The caller's adapter, kept so rewrap can build a new wrapper after headers or footers
     * change.
     */
    private ListAdapter original;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        rewrap();
    }

    public void addFooterView(View view) {
        footers.add(view);
        rewrap();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        original = adapter;
        super.setAdapter(adapter == null ? null : new HeaderFooterAdapter(adapter));
    }

    private void rewrap() {
        // Headers or footers added before setAdapter are only stored; the next setAdapter includes
        // them.
        if (original != null) {
            // A new wrapper is needed because the wrapper copies the header and footer lists into
            // rows only when it is constructed.
            super.setAdapter(new HeaderFooterAdapter(original));
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener((parent, view, position, id) -> {
            // Example: with 2 headers and 3 columns, flat position 7 is item 1. Header cells give
            // negative values, and padding or footer cells give values at or past getCount; the
            // check below drops both.
            int itemPosition = position - headers.size() * columns();
            if (original != null && itemPosition >= 0 && itemPosition < original.getCount()) {
                listener.onItemClick(parent, view, itemPosition, id);
            }
        });
    }

    private int columns() {
        int n = getNumColumns();
        // Non-positive column counts fall back to one, so the divisions and modulos that use this
        // never divide by zero.
        return n > 0 ? n : 1;
    }

    /** Holds a header or footer and takes the whole width of the grid. */
    private class FullWidthRow extends FrameLayout {
        FullWidthRow(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Replaces the single-cell width the grid offers with the grid's full inner width, so
            // the header spans every column.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** An empty cell beside a header or footer, as tall as it. */
    private static class Placeholder extends View {
        private final View row;

        Placeholder(Context context, View row) {
            super(context);
            this.row = row;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Copies the row's measured height, so it needs the header cell, which comes before it
            // in the same grid row, to be measured first.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), row.getMeasuredHeight());
        }
    }

    private class HeaderFooterAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        private final List<FullWidthRow> rows = new ArrayList<>();

        HeaderFooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the caller's change notifications, so the grid refreshes through the
            // wrapper.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
            // Rows are indexed headers first, then footers, which is the order rowIndex assumes.
            for (View view : headers) {
                rows.add(wrap(view));
            }
            for (View view : footers) {
                rows.add(wrap(view));
            }
        }

        private FullWidthRow wrap(View view) {
            // A view can have only one parent, so it is detached from an earlier wrapper's row
            // before it is added again.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            FullWidthRow row = new FullWidthRow(getContext());
            row.addView(view);
            return row;
        }

        private int paddedItemCount() {
            int cols = columns();
            // Rounds the item count up to whole rows: 7 items in 3 columns take 9 cells, the last
            // 2 of them padding.
            return (adapter.getCount() + cols - 1) / cols * cols;
        }

        /** The header or footer row of this position, or -1 for an item cell. */
        private int rowIndex(int position) {
            int cols = columns();
            int headerCells = headers.size() * cols;
            // Example with 1 header, 3 columns and 7 items: positions 0-2 are header row 0, 3-11
            // are items and padding, and footerStart is 12, so position 13 maps to row 1, the
            // first footer.
            if (position < headerCells) {
                return position / cols;
            }
            int footerStart = headerCells + paddedItemCount();
            if (position >= footerStart) {
                return headers.size() + (position - footerStart) / cols;
            }
            return -1;
        }

        private int itemIndex(int position) {
            return position - headers.size() * columns();
        }

        @Override
        public int getCount() {
            // Example: 1 header, 1 footer, 3 columns and 7 items give 2 * 3 + 9 = 15 cells.
            return (headers.size() + footers.size()) * columns() + paddedItemCount();
        }

        @Override
        public Object getItem(int position) {
            int item = itemIndex(position);
            return rowIndex(position) < 0 && item < adapter.getCount() ? adapter.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = itemIndex(position);
            return rowIndex(position) < 0 && item < adapter.getCount() ? adapter.getItemId(item) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = itemIndex(position);
            return rowIndex(position) < 0 && item < adapter.getCount() && adapter.isEnabled(item);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header, footer, placeholder and padding cells are disabled, so not every cell is
            // enabled.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            // Two extra view types follow the caller's own: one for placeholders and one for
            // padding cells.
            return adapter.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int row = rowIndex(position);
            int item = itemIndex(position);
            if (row >= 0) {
                // The header's own cell returns IGNORE_ITEM_VIEW_TYPE, so the grid does not
                // recycle the shared row view into another position.
                return position % columns() == 0 ? IGNORE_ITEM_VIEW_TYPE : adapter.getViewTypeCount();
            }
            if (item >= adapter.getCount()) {
                return adapter.getViewTypeCount() + 1;
            }
            return adapter.getItemViewType(item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int row = rowIndex(position);
            if (row >= 0) {
                if (position % columns() == 0) {
                    // Returns the same row object each time and ignores convertView.
                    return rows.get(row);
                }
                return new Placeholder(getContext(), rows.get(row));
            }
            int item = itemIndex(position);
            if (item >= adapter.getCount()) {
                // the grid takes a row's height from its last cell: the empty cell is as tall as
                // the row's last item, so the footer row does not overlap it
                View empty = adapter.getView(adapter.getCount() - 1, null, parent);
                // Padding cells exist only when there is at least one item, so index count - 1 is
                // valid. The cell is a new, unrecycled view, and INVISIBLE keeps its space without
                // drawing it.
                empty.setVisibility(INVISIBLE);
                return empty;
            }
            return adapter.getView(item, convertView, parent);
        }
    }
}
