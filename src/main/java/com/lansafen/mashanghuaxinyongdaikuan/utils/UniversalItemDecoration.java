package com.lansafen.mashanghuaxinyongdaikuan.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Offsets around each item, chosen by its adapter position. */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {
    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Decoration d = getItemOffsets(parent.getChildAdapterPosition(view));
        outRect.set(d.left, d.top, d.right, d.bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(parent.getChildAdapterPosition(child)).draw(c, new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
    }

    public static class Decoration {
        public int left, top, right, bottom;

        void draw(Canvas c, Rect item) {
        }
    }

    /** Paints decorationColor over the offsets. */
    public static class ColorDecoration extends Decoration {
        public int decorationColor;

        @Override
        void draw(Canvas c, Rect item) {
            Paint paint = new Paint();
            paint.setColor(decorationColor);
            c.save();
            c.clipOutRect(item);
            c.drawRect(item.left - left, item.top - top, item.right + right, item.bottom + bottom, paint);
            c.restore();
        }
    }
}
