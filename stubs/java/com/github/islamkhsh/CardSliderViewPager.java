// Stand-in for islamkhsh's CardSliderViewPager: a horizontal RecyclerView that snaps to one card
// at a time and tells which card is current.
package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardSliderViewPager extends RecyclerView {

    private int currentItem;

    public CardSliderViewPager(Context context) {
        this(context, null);
    }

    public CardSliderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSliderViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View card = newState == SCROLL_STATE_IDLE ? snapHelper.findSnapView(getLayoutManager()) : null;
                if (card != null) {
                    currentItem = getChildAdapterPosition(card);
                }
            }
        });
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Jumps without animation; ViewPager2, which the library's card pager builds on,
     * smooth-scrolls to the item instead.
     */
    public void setCurrentItem(int item) {
        currentItem = item;
        scrollToPosition(item);
    }
}
