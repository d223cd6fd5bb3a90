/*
 * Lists analyst video talks in a RecyclerView, one row per ReportTalkModel with a thumbnail loaded
 * by Picasso and a title. onCreateViewHolder inflates each row into a VideoTalkViewHolder.
 * onBindViewHolder passes the model at that position to the holder, which loads the image, sets
 * the text and forwards taps to the listener. The file also builds a YouTube thumbnail URL
 * template.
 */
package FSM.UI.Adapters

import FSM.Data.Model.ReportTalkModel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R
import com.squareup.picasso.Picasso

import java.util.ArrayList

class AnalystTalkAdapter(
    val context: Context,
    val analystTalk: ArrayList<ReportTalkModel>,
    val onItemClicked: AnalystTalkAdapter.OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * This is set in init, which is what lets onCreateViewHolder use !! on it.
   */
  private var inflater: LayoutInflater?

  interface OnItemClickListener {
    fun onVideoItemClicked(videoClicked: ReportTalkModel)
  }

  init {
    inflater = LayoutInflater.from(context)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = inflater!!.inflate(R.layout.item_simple_list_video, parent, false)
    return VideoTalkViewHolder(view)
  }

  override fun getItemCount(): Int {
    return analystTalk.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast relies on VideoTalkViewHolder being the only holder type this adapter creates.
    val analystTalkObj = analystTalk[position]
    (holder as VideoTalkViewHolder).bind(analystTalkObj, onItemClicked)
  }

  class VideoTalkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var imgVideoTalk: ImageView
    var tvVideoTitle: TextView

    init {
      imgVideoTalk = itemView.findViewById(R.id.imgVideoTalk)
      tvVideoTitle = itemView.findViewById(R.id.tvVideoTitle)
    }

    fun bind(analystTalkObj: ReportTalkModel, clickListener: OnItemClickListener) {
      // fit() waits until the ImageView is measured and scales to its size, and centerInside keeps
      // the whole image visible; the placeholder shows while loading.
      Picasso.get().load(analystTalkObj.screen).fit().centerInside()
          .placeholder(R.drawable.youtube_phillip_default)
          .into(imgVideoTalk)
      tvVideoTitle.text = analystTalkObj.title
      // This is rebound on each bind so a recycled row reports its current video.
      itemView.setOnClickListener { clickListener.onVideoItemClicked(analystTalkObj) }
    }
  }
}

val
variableLink = "[VARLINK]"


val
/**
 * This is concatenated once when top-level properties initialize, so the string holds the
 * variableLink token literally.
 */
defaultImgLinkYoutube = "https://img.youtube.com/vi/" + variableLink + "/sddefault.jpg"
