// Stand-in for smarteist's SliderView: a ViewPager over a SliderViewAdapter that can move to the
// next page on its own.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SliderView extends ViewPager {

    private static final long CYCLE_MILLIS = 3000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, CYCLE_MILLIS);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        setAdapter(adapter);
    }

    public int getCurrentPagePosition() {
        return getCurrentItem();
    }

    public void startAutoCycle() {
        removeCallbacks(nextPage);
        postDelayed(nextPage, CYCLE_MILLIS);
    }

    /** Pages always advance forward here, whatever the direction. */
    public void setAutoCycleDirection(int direction) {
    }

    /** Page change looks only: pages simply slide. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    /** Pages are never repeated here, so positions always match the adapter's. */
    public void setInfiniteAdapterEnabled(boolean enabled) {
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
