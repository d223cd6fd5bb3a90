/*
 * Shows a self-advancing image banner with a row of dot indicators, and opens a banner's link with
 * ACTION_VIEW when it is tapped. Each onResume releases the BannerLayout and asks BannerViewModel
 * for data, passing this fragment as the IReturnGetBanner callback. OnGetBannerSuccess rebuilds
 * the adapter list from the result and calls initBanner, which sets up the BannerLayout and
 * creates one indicator per item. A page-selected listener then moves the enabled state between
 * the indicators, using preEnablePosition to find the previous one.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.ViewModels.BannerViewModel
import FSM.Data.Model.BannerModel
import FSM.Data.Model.SimpleBannerInfo
import FSM.UI.Interface.IReturnGetBanner
import FSM.UI.Utility.GlideImageLoader
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.android.banner.BannerLayout
import com.android.banner.addOnItemClickListener
import com.android.banner.doOnPageSelected
import com.pst.fundsupermart.R
import javax.inject.Inject

class BannerSliderFragment: Fragment(), IReturnGetBanner{

    @Inject lateinit var bannerViewModel: BannerViewModel
    private var isShowTips: Boolean = false
    /**
     * Index of the indicator that is currently enabled; it is reset to 0 on each new result so it
     * matches the first dot, which initBanner enables.
     */
    private var preEnablePosition: Int = 0
    private var sizelnstagram=0
    var itemList: ArrayList<BannerModel> = ArrayList()
    /**
     * Items handed to the BannerLayout; they are cleared and refilled on each successful fetch, so
     * repeated resumes do not add duplicates.
     */
    private val adapter = ArrayList<SimpleBannerInfo>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        // Inflate the layout for this slider
        return inflater.inflate(R.layout.fragment_imageslider, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs before onResume, which calls getBanner on this view model.
        bannerViewModel = ViewModelProviders.of(this).get(BannerViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<BannerLayout>(R.id.bannerLayout)!!.release()
        bannerViewModel.getBanner(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<BannerLayout>(R.id.bannerLayout)?.release()
    }

    fun initBanner() {

        requireView().findViewById<BannerLayout>(R.id.bannerLayout)!!
            //delayTime : 每一頁停留的時間 , 單位 (ms)
            .delayTime(3000)
            //使用Glide加載網路圖像
            .setOnBannerImageLoader(GlideImageLoader())
            .resource(adapter)
            .addOnItemClickListener { view, position, item ->
                val intent = Intent(Intent.ACTION_VIEW)
                // The tapped item's title is parsed as the URI to view.
                intent.data = Uri.parse(item.title)
                startActivity(intent)
            }

        // The old dots are removed first, so a refetch with fewer items leaves no extra
        // indicators.
        sizelnstagram = adapter.size
        requireView().findViewById<LinearLayout>(R.id.llView)!!.removeAllViews()

        //開始動態產生indicator
        for (i in 0 until sizelnstagram) {
            val view = View(context)

            //設定indicator的selector , 比對處於圓點還是圖片的indicator
            view.background = context?.let { ContextCompat.getDrawable(it, R.drawable.selector_banner_dots) }
            //預設第一頁處於選中狀態
            view.isEnabled = i == 0

            //設定indicator大小
            val params = LinearLayout.LayoutParams(30, 30)
            // The same params object is still changed below; this works because the view keeps
            // that reference and is not laid out before addView. The sizes and margins are in
            // pixels.
            view.layoutParams = params
            params.gravity = Gravity.CENTER

            //設定indicator左右的間距
            params.leftMargin = 5
            params.rightMargin = 5
            requireView().findViewById<LinearLayout>(R.id.llView)!!.addView(view)
        }

        //開始監聽圖片滑動
        val mID = requireView().findViewById<BannerLayout>(R.id.bannerLayout)
        // Example: moving from page 0 to page 2 enables child 2, disables child 0 and stores 2,
        // while reselecting the current page only re-enables it. An index with no matching dot
        // makes getChildAt return null, and the exception is caught here.
        mID!!.doOnPageSelected { i ->

            //當圖片滑動開始轉變.

            try {
                //至此處於選中狀態的indicator
                requireView().findViewById<LinearLayout>(R.id.llView)!!.getChildAt(i).isEnabled = true

                //與上一個選中的indicator進行比對 , 處理前一個與後一個的狀態
                if (i != preEnablePosition) {
                    requireView().findViewById<LinearLayout>(R.id.llView)!!.getChildAt(preEnablePosition).isEnabled = false
                    preEnablePosition = i
                }
            } catch (ignore: Exception) {
            }
        }
    }

    override fun OnGetBannerSuccess(obj: BannerModel?) {
        try {
            // A null result leaves the current banner as it is; otherwise the list is rebuilt from
            // each entry's image and url, and the indicators restart at the first page.
            if (obj != null) {
                adapter.clear()
                preEnablePosition = 0
                obj.forEach {
                    adapter.add(SimpleBannerInfo(it.image, it.url))
                }
                initBanner()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * On failure, whatever banner is already shown stays in place.
     */
    override fun OnFailed() {
    }
}
