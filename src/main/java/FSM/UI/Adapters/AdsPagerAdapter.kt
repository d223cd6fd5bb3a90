/*
 * Feeds an auto image slider of banners: each page loads its banner image with Glide and opens the
 * banner's url when tapped. context is captured from the parent in onCreateViewHolder and used by
 * the click listener, so a tap can only work after that method has run.
 */
package FSM.UI.Adapters

import FSM.Data.Model.BannerModel
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pst.fundsupermart.R
import com.smarteist.autoimageslider.SliderViewAdapter

class AdsPagerAdapter(
    var itemList: BannerModel,
) : SliderViewAdapter<AdsPagerAdapter.SliderAdapterVH>() {

    lateinit var context: Context
    private var mCount: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        context = parent.context
        val inflate = LayoutInflater.from(context).inflate(R.layout.image_slider_layout_item, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH?, position: Int) {
        // Every page gets the same placeholder caption with its index, in white at 16sp; for
        // example, position 2 shows "This is slider item 2". The GIF container is hidden on every
        // bind.
        viewHolder?.textViewDescription?.setText("This is slider item $position")
        viewHolder?.textViewDescription?.textSize = 16F
        viewHolder?.textViewDescription?.setTextColor(Color.WHITE)
        viewHolder?.imageGifContainer?.visibility =View.GONE


        with(viewHolder!!) {
            // Glide ties the request to the item view's lifecycle, and fitCenter scales the image
            // to fit inside the view while keeping its aspect ratio.
            Glide.with(itemView)
                .load(itemList.get(position).image)
                .fitCenter()
                .into(imageViewBackground)

            // opens the banner's link in an external viewer
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(itemList.get(position).url)
                    context.startActivity(intent)
                }

            })
        }


    }

    override fun getCount(): Int {
        return itemList.size
    }

    class SliderAdapterVH(itemview:View) : SliderViewAdapter.ViewHolder(itemview) {
        var itemview =itemview

        var imageViewBackground = this.itemview.findViewById<ImageView>(R.id.iv_auto_image_slider)
        var imageGifContainer = this.itemview.findViewById<ImageView>(R.id.iv_gif_container)
        var textViewDescription = this.itemview.findViewById<TextView>(R.id.tv_auto_image_slider)
    }
}
