package com.brivobex.manageserver.common.view;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Adds spacing only under GridLayoutManager. Inner edges take half the gap from each neighbour, so
 * mWidth 10 gives 5 + 5 px; an odd 5 gives 2 + 2.
 */
public class CCGridItemDivider extends RecyclerView.ItemDecoration {
    int mWidth;
    int mHeight;
    Drawable mDrawable;
    private boolean onlyGridSpan = false;
    private SparseArray<Rect> rectMap = new SparseArray<>();
    /**
     * Keeps state between calls. It stays true until the last column of the first row is laid out,
     * and every full-span item, like a change of arrangement, resets it.
     */
    private boolean isFirstRow = true;
    /** Item count and span count that the cached offsets were measured for. */
    private int cachedItemCount = -1, cachedSpanCount = -1;

    public CCGridItemDivider(Drawable drawable) {
        mDrawable = drawable;
        // Drawables with no intrinsic size report -1 here.
        mWidth = mDrawable.getIntrinsicWidth();
        mHeight = mDrawable.getIntrinsicHeight();
    }

    public CCGridItemDivider(int mWidth, int mHeight) {
        this.mWidth = mWidth;
        this.mHeight = mHeight;
    }

    //为true时占满整行的item不设置间距
    public void setOnlyGridSpan(boolean onlyGridSpan) {
        this.onlyGridSpan = onlyGridSpan;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager mlayoutManager = (GridLayoutManager) layoutManager;
            int spanSize = mlayoutManager.getSpanSizeLookup().getSpanSize(itemPosition);
            int spanCount = mlayoutManager.getSpanCount();
            // An insert, a removal or a new span count moves items to other cells, so the offsets
            // cached for the old arrangement are dropped and measuring starts again from the top.
            if (mlayoutManager.getItemCount() != cachedItemCount || spanCount != cachedSpanCount) {
                rectMap.clear();
                isFirstRow = true;
                cachedItemCount = mlayoutManager.getItemCount();
                cachedSpanCount = spanCount;
            }
            if (spanSize == spanCount) {//当宽度占满时
                if (!onlyGridSpan) {
                    if (itemPosition == mlayoutManager.getItemCount() - 1) {//最后一个
                        outRect.top = mWidth / 2;
                    } else {
                        outRect.top = mWidth / 2;
                        outRect.bottom=mWidth/2;
                    }
                }
                isFirstRow=true;
            } else {
                // Offsets are cached by layout position, and a stored Rect is reused on every
                // later pass until the arrangement changes.
                if (rectMap.get(itemPosition) != null) {//保存上一次测量参数
                    outRect.set(rectMap.get(itemPosition));
                    return;
                }
                // Items per row, by integer division: spanCount 4 with spanSize 1 gives 4, and
                // with spanSize 3 gives 1.
                int row = spanCount / spanSize;//多少列
                // Column of this item, counted in items as row is: with spanCount 4 and spanSize 2
                // the span indexes 0 and 2 give columns 0 and 1.
                int spanIndex = mlayoutManager.getSpanSizeLookup().getSpanIndex(itemPosition, spanCount) / spanSize;
                // True when less than a full row remains. With 10 items and row 3, this holds for
                // positions 8 and 9.
                boolean isLastItemRow = (mlayoutManager.getItemCount() - itemPosition) <= (row - 1);//最后一个是否少于1行

               //下一个view是不是占满的
                boolean nextItemFull = false;
                if (!isLastItemRow) {
                    // Position just past the end of this row: row 3, spanIndex 0 and position 6
                    // give 9.
                    int rightItem = (row - (spanIndex + 1)) + itemPosition + 1;//右边（或下一个）的view的位置
                    if (rightItem < mlayoutManager.getItemCount()) {
                        int rightSpanSize = mlayoutManager.getSpanSizeLookup().getSpanSize(rightItem);
                        if (rightSpanSize == spanCount) {
                            nextItemFull = true;
                        }
                    }
                }
                if (isFirstRow) {//第一行特殊处理
                    // Only items in the adapter's first row have a position equal to their
                    // column.
                    boolean leftIsFirst = itemPosition == spanIndex;//是否位于列表的第一行
                    if (spanIndex == 0) {//左边第一个
                        outRect.right = mWidth / 2;
                        outRect.bottom = mHeight / 2;
                    } else if (spanIndex < row && ((spanIndex + 1) % row == 0)) {//右边第一个
                        outRect.left = mWidth / 2;
                        outRect.bottom = mHeight / 2;
                        isFirstRow=false;//第一行最后一个说明第一行结束了
                    } else {//中间其它item
                        outRect.left = mWidth / 2;
                        outRect.right = mWidth / 2;
                        outRect.bottom = mHeight / 2;
                    }

                    if (!leftIsFirst){
                        outRect.top = mHeight;//不在列表开头时顶部留出完整间距
                    }
                } else {
                    // The row below is full-width, so the bottom takes the whole mHeight.
                    if (nextItemFull) {//下一行占满
                        if (spanIndex == 0) {//左边第一个
                            outRect.right = mWidth / 2;
                            outRect.top = mHeight / 2;
                            outRect.bottom = mHeight;
                        } else if (((spanIndex + 1) % row == 0)) {
                            outRect.top = mHeight / 2;
                            outRect.bottom = mHeight;
                            outRect.left = mWidth / 2;
                        } else {
                            outRect.right = mWidth / 2;
                            outRect.top = mHeight / 2;
                            outRect.bottom = mHeight;
                            outRect.left = mWidth / 2;
                        }

                    } else if (isLastItemRow) {//最后一个少于1行的情况下，收尾问题特殊处理，　其它所有情况非收尾问题都一样处理。
                        if (spanIndex == 0) {
                            outRect.top = mHeight / 2;
                            outRect.right = mWidth / 2;
                        } else if (((spanIndex + 1) % row == 0)) {
                            outRect.left = mWidth / 2;
                            outRect.top = mHeight / 2;
                        } else {
                            outRect.left = mWidth / 2;
                            outRect.right = mWidth / 2;
                            outRect.top = mHeight / 2;
                        }
                    }else {//执行正常操作
                        if (spanIndex == 0) {//左边第一个
                                outRect.right = mWidth / 2;
                                outRect.top = mHeight / 2;
                                outRect.bottom = mHeight / 2;
                        } else if (((spanIndex + 1) % row == 0)) {
                                outRect.top = mHeight / 2;
                                outRect.bottom = mHeight / 2;
                                outRect.left = mWidth / 2;
                        } else {//中间其它item
                            outRect.right = mWidth / 2;
                            outRect.top = mHeight / 2;
                            outRect.bottom = mHeight / 2;
                            outRect.left = mWidth / 2;
                        }
                    }
                }

                rectMap.put(itemPosition, new Rect(outRect));

            }
        }
    }
}
