/*
 * Draws a theme-supplied divider drawable as a horizontal line below each visible child of a
 * RecyclerView, and reserves matching space under every item. The drawable is read once in the
 * constructor. getItemOffsets opens a gap of its intrinsic height, and onDraw paints it into that
 * gap across the list's padded width.
 */
package com.misabex.blindLibrary.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider under each row of a vertical list, drawn with the theme's list divider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerItemDecoration(Context context) {
        // The attribute array holds one entry, so index 0 is listDivider. Recycling after the read
        // returns the TypedArray to the system.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // bottomMargin and translationY are added so the line follows items while they
            // animate. For example, bottom 200, margin 4 and translation 10.4 give top 214.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a bottom offset is added, and it must equal the height onDraw paints.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }
}
