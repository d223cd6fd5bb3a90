// Stand-in for ss.com.bannerslider's ImageSlideViewHolder: holds one slide's ImageView.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageSlideViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
