/*
 * RecyclerView decoration where a subclass picks a Decoration per adapter position; only its
 * bottom value is used, as a gap below the item, which is painted for a ColorDecoration.
 */
package com.lansafen.mashanghuaxinyongdaikuan.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition gives -1 for a view being removed, so subclasses must accept -1,
        // and they must not return null.
        outRect.set(0, 0, 0, getItemOffsets(parent.getChildAdapterPosition(view)).bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Decoration d = getItemOffsets(parent.getChildAdapterPosition(child));
            if (d instanceof ColorDecoration) {
                paint.setColor(((ColorDecoration) d).decorationColor);
                // The strip spans the child's width from its bottom edge down by the gap, filling
                // exactly the offset set above.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + d.bottom, paint);
            }
        }
    }

    public static class Decoration {
        public int bottom;
    }

    public static class ColorDecoration extends Decoration {
        public int decorationColor;
    }
}
