package com.lansafen.mashanghuaxinyongdaikuan.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
            Decoration d = getItemOffsets(parent.getChildAdapterPosition(child));
            if (d instanceof ColorDecoration) {
                Paint paint = new Paint();
                paint.setColor(((ColorDecoration) d).decorationColor);
                c.save();
                c.clipOutRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                c.drawRect(child.getLeft() - d.left, child.getTop() - d.top, child.getRight() + d.right, child.getBottom() + d.bottom, paint);
                c.restore();
            }
        }
    }

    public static class Decoration {
        public int left, top, right, bottom;
    }

    public static class ColorDecoration extends Decoration {
        public int decorationColor;
    }
}
