package com.velrobex.yunocalendar.decoration;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * The value returned by getSectionForPosition is used as the header's position. It is passed
     * straight to getHeaderLayout and bindHeader, and compared against child indices.
     */
    public interface StickyHeaderAdapter {
        /**
         * Return the section index for the given position in the list.
         */
        int getSectionForPosition(int position);

        /**
         * Return true if the view at the given position is a header.
         */
        boolean isHeader(int position);


        /**
         * Return the "layoutId" of the passed header
         */
        int getHeaderLayout(int headerPosition);

        /**
         * Bind the header data on the header view.
         */
        void bindHeader(View headerView, int headerPosition);
    }

    /**
     * Set as a side effect of layoutHeader and read by findStickyView. The header must be laid out
     * before the search runs.
     */
    private int headerHeight;
    private StickyHeaderAdapter adapter;

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // With no children, for example an empty list, nothing is drawn.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // A top child that reports NO_POSITION draws no header.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int sectionHeaderPosition = adapter.getSectionForPosition(topChildPosition);
        // A fresh header view is inflated and bound on every pass, so nothing from an earlier pass
        // carries over.
        View currentHeader = createHeaderView(sectionHeaderPosition, parent);
        layoutHeader(parent, currentHeader);

        // The bottom edge of the laid-out header is the contact line searched for.
        View childInContact = findStickyView(parent, currentHeader.getBottom(), sectionHeaderPosition);

        // The sticky header is pushed only when the child touching its bottom edge is itself a
        // header. Any other child leaves it pinned at the top.
        if(childInContact != null && adapter.isHeader(parent.getChildAdapterPosition(childInContact))) {
            drawPushedHeader(c, currentHeader, childInContact);

        } else {
            drawHeader(c, currentHeader);
        }
    }

    /**
     * Inflates a new header view and binds the section header data to it.
     */
    private View createHeaderView(int position, RecyclerView parent) {
        int layoutResId = adapter.getHeaderLayout(position);
        // Passing parent with attachToRoot false still gives the view layout params, which
        // layoutHeader reads.
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

        adapter.bindHeader(header, position);

        return header;
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void drawPushedHeader(Canvas c, View currentHeader, View childInContact) {
        c.save();
        // Shifts the header up so its bottom meets the next header's top. Next top 30 and height
        // 48 draws it at -18.
        c.translate(0, childInContact.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    /**
     * Returns the child view that spans the given offset, counting a header child
     * (as reported by {@link StickyHeaderAdapter#isHeader(int)}) with the measured header height.
     *
     * If no child spans the offset, returns null.
     */
    private View findStickyView(RecyclerView parent, int topOffset, int excludeTop) {

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            int spacingHeader =0;

            if(excludeTop !=i && adapter.isHeader(parent.getChildAdapterPosition(child))){
                spacingHeader = headerHeight-child.getHeight();
            }

            // Only children below the top edge get the header-height adjustment. A child at or
            // above the top uses its real bottom.
            int childBottom = ((child.getTop() > 0) ? child.getBottom()+spacingHeader: child.getBottom());


            if (childBottom > topOffset && child.getTop() <= topOffset) {
                // This child overlaps the bottom edge of the current header.
                return child;
            }

        }

        return null;
    }

    /** Measures and lays out the given header view manually, since it is not attached to the
     * RecyclerView and is never measured by it.
     */
    private void layoutHeader(ViewGroup parent, View header) {
        // Width is exact and reduced by the parent's horizontal padding. Height is unspecified, so
        // the header takes its own wanted height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams().height);

        header.measure(childWidth, childHeight);

        // The assignment inside the call stores the measured height in headerHeight for
        // findStickyView.
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());
    }

}
