// Stand-in for ss.com.bannerslider's SliderAdapter: a RecyclerView adapter of full-size image
// slides that subclasses fill in onBindImageSlide.
package ss.com.bannerslider.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter extends RecyclerView.Adapter<ImageSlideViewHolder> {

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder viewHolder);

    @Override
    public ImageSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageSlideViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ImageSlideViewHolder holder, int position) {
        onBindImageSlide(position, holder);
    }
}
