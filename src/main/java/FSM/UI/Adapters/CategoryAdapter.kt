/*
 * Shows fund categories as a flat list in which each entry becomes either a section-header row or
 * a child row, chosen by its is_header flag. The fromAction passed to the constructor sets the
 * behaviour: with CATEGORY_FROM a tap opens FundDependOnCate for that category, and with
 * RANKING_FROM a tap toggles isChecked flags and shows checkmarks. The click handlers change
 * isChecked directly on the shared cateList entries, onBindViewHolder reads those flags back, and
 * notifyDataSetChanged links the two. Both view holders set the arrow and checkmark visibility
 * once, when the holder is created.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.FundCategoryModel
import FSM.UI.Activities.FundDependOnCate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

//ต้องกด viewHolder เพื่อจะเซ็ท this = true หรือ false
class CategoryAdapter(_context: Context, val cateList: ArrayList<FundCategoryModel> , val fromAction: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * The two view-type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder
     * compare against the same values, so they must stay distinct.
     */
    private val LAYOUT_CHILD: Int = 1;
    private var LAYOUT_HEADER: Int = 0;

    /**
     * Built once in init from cateList and keyed by mainCategory, so later additions or removals
     * in cateList are not reflected here.
     */
    var grouping_cate: Map<String, List<FundCategoryModel>>; // จัดกลุ่มตาม mainCategory
    private var inflater: LayoutInflater?;
    var mContext: Context;

    init {
        mContext = _context;
        grouping_cate = cateList.groupBy { it.mainCategory };
        // Inflation uses MMFManager.context, while mContext is kept separately for starting
        // activities in setOnClick.
        inflater = LayoutInflater.from(MMFManager.context)
    }

    override fun getItemCount(): Int {
        // One row per list entry, headers and children together, so positions index cateList
        // directly.
        return cateList.count();
    }

    // อาจใช้ฟังก์ชั่นนี้ ในการ set ว่าจะใหข้ให้ getItemViewType ให้เป็น int ตามที่เราต้องการ จะเป็นเเค่ 0 , 1 ก็ได้
    override fun getItemViewType(position: Int): Int {
        return if (cateList[position].is_header) LAYOUT_HEADER else LAYOUT_CHILD  //set ว่าจะให้ viewType ดูจาก column is_header ประมาณนั้น ให้ซะก่อน มองเสียว่า flag หล่อะ
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params of the row's root are applied.
        val THE_VIEW = if(viewType == LAYOUT_HEADER) inflater!!.inflate(R.layout.item_category_section_header, parent, false) else inflater!!.inflate(R.layout.item_category_child_header, parent, false)
        return if(viewType == LAYOUT_HEADER){ SectionViewHolder(THE_VIEW,fromAction) } else {CategoryViewHolder(THE_VIEW,fromAction)};
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == LAYOUT_HEADER){
            (holder as SectionViewHolder).tvMainCateSection.text = cateList[position].mainCategory
            holder.tvCateTH.text = cateList[position].mainCategoryTH
        }
        else{
            (holder as CategoryViewHolder).tvChildHeader.text = cateList[position].subCategory
            holder.tvChildTH.text = cateList[position].subCategoryTH
        }

        //** 4) Bind view ของ Child header ว่าต้อง set  view ยังไง *********************************************************************************************
        if(fromAction == PortfolioManager.RANKING_FROM) { // RANKING *************
            // Visibility is set on every bind because holders are recycled, and the INVISIBLE set
            // in the holder's init only applies to a freshly created holder.
            if (cateList[position].isChecked) {
                holder.itemView.findViewById<ImageView>(R.id.ivChecked).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.ivChecked).visibility = View.INVISIBLE
            }
        }
        // A new listener that captures this bind's position replaces the old one on every bind.
        setOnClick (holder, fromAction, position)
    }

    fun setOnClick(holder: RecyclerView.ViewHolder, fromAction: Int, position : Int){
        holder.itemView.setOnClickListener {
            if(fromAction == PortfolioManager.CATEGORY_FROM){
                val i = Intent(MMFManager.context, FundDependOnCate::class.java)
                // The cast throws at click time unless FundCategoryModel implements Parcelable.
                i.putExtra(AppContext.ARG_SELECT_CATE , cateList[position] as Parcelable)

                (mContext as Activity).startActivityForResult(i, AppContext.ARG_OTHER_ACTIVITY_REQUEST_CODE)

            }else{  //RANKING_FROM  ******************************************


                //กรณีเลือกหน้าหลัก
                if(cateList[position].lvGroup == PortfolioManager.LV_GROUP_ALL){
                    // Tapping the all entry when it is already checked changes nothing, so it
                    // cannot be unchecked by tapping it again.
                    if(!cateList[0].isChecked) {
                        cateList[0].isChecked = true // เลนเฉพาะ สำหรับ group all
                        // For a one-entry list the range 1..0 is empty and the loop does not run.
                        for (i in 1..cateList.size - 1) {     // ตัดอันอื่นออกหมด
                            cateList[i].isChecked = false
                        }
                    }

                }else if (cateList[position].lvGroup == PortfolioManager.LV_GROUP_MAIN) {
                    cateList[position].isChecked = !cateList[position].isChecked
                    if(cateList[position].isChecked){ // ถ้ามันเป็นจริงี่เลือก
                        // The entry just toggled on is in this list, so the count is at least 1
                        // and the next line always clears entry 0.
                        val isCheckedMainCate : List<FundCategoryModel> = cateList.filter { it.isChecked }

                        //ถ้า isCheckedMainCate เลือกมา 1 อันเป็นต้นไป ให้เอา หน้าหลัก ออก
                        if(isCheckedMainCate.count() > 0) cateList[0].isChecked = false

                        // For example, checking a main category clears every checked sub entry
                        // that shares its mainCategory, so a main category and its subs are never
                        // checked together.
                        for (i in 1..cateList.size - 1) {     // ยกเลิกหมวดย่อยของหมวดหลักเดียวกัน
                            if((cateList[i].mainCategory == cateList[position].mainCategory) && (cateList[i].lvGroup == PortfolioManager.LV_GROUP_SUB))
                                cateList[i].isChecked = false
                        }

                    } else{ //ถ้ามัน isChecked = false แปลงมาไม่ได้เลือก

                        // After the untick, this counts what is still checked anywhere in the
                        // list.
                        val isCheckedMainCate : List<FundCategoryModel> = cateList.filter { it.isChecked }

                        // ถ้าไม่มีหมวดใดถูกเลือก ให้กลับไปเลือกหน้าหลัก
                        if(isCheckedMainCate.count() == 0) {
                            // Falling back to entry 0 keeps at least one entry checked after any
                            // tap.
                            cateList[0].isChecked = true
                        }
                    }

                } else if (cateList[position].lvGroup == PortfolioManager.LV_GROUP_SUB){
                    cateList[position].isChecked = !cateList[position].isChecked
                    if(cateList[position].isChecked){ // ถ้ามันเป็นจริงี่เลือก

                        // Selecting a sub category always clears entry 0, whatever else is
                        // checked.
                        cateList[0].isChecked = false //ยกเลิกหน้าหลัก เดี๋ยว  adapter จะเรียกเพื่อ set view main grup ว่า isChecked = false เอง

                        for (i in 1..cateList.size - 1) {     // ยกเลิกหมวดหลักของหมวดย่อยนี้
                            if((cateList[i].mainCategory == cateList[position].mainCategory) && (cateList[i].lvGroup == PortfolioManager.LV_GROUP_MAIN)) {
                                cateList[i].isChecked =
                                    false  // เซทหมวดหลักเท่านั้น loop 1 ครั้งพอ
                                // Only the first main entry with the same mainCategory is cleared,
                                // because the loop stops there.
                                break; // exit loop โลด
                            }
                        }

                    }else{
                        val isCheckedMainCate : List<FundCategoryModel> = cateList.filter { it.isChecked }

                        // ถ้าไม่มีหมวดใดถูกเลือก ให้กลับไปเลือกหน้าหลัก
                        if(isCheckedMainCate.count() == 0) {
                            // Same fallback as in the main-group branch: an empty selection checks
                            // entry 0 again.
                            cateList[0].isChecked = true
                        }
                    }
                }

                // A full redraw is needed because a single tap can change the flags of entry 0 and
                // of other rows, not only the tapped one.
                notifyDataSetChanged()

            }
        }
    }


    //****************************************
    // Nested class สำหรับ view holder ของ section และ ของหมวดย่อย  ***************************************************************************************************

    class SectionViewHolder (itemView: View, fromAction: Int) : RecyclerView.ViewHolder(itemView) {
        var tvMainCateSection: TextView = itemView.findViewById(R.id.tvSectionHeader) // ชื่อเซ็คชั่น หลัก
        var tvCateTH: TextView = itemView.findViewById(R.id.tvTHname) // ชื่อเซ็คชั่น หลัก TH
        var ivRightArrow: ImageView = itemView.findViewById(R.id.ivRightArrow)
        var ivChecked: ImageView = itemView.findViewById(R.id.ivChecked)

        /**
         * Runs once per holder; any fromAction other than RANKING_FROM or CATEGORY_FROM keeps the
         * layout's default visibilities.
         */
        init{
            if(fromAction == PortfolioManager.RANKING_FROM){
                ivRightArrow.visibility = View.GONE
                ivChecked.visibility = View.INVISIBLE
            }else if(fromAction == PortfolioManager.CATEGORY_FROM){
                ivRightArrow.visibility = View.VISIBLE
                ivChecked.visibility = View.GONE
            }
        }
    }


    /**
     * Mirrors SectionViewHolder for child rows; view and itemView are the same object here,
     * because view is handed to the superclass.
     */
    class CategoryViewHolder (view: View, fromAction: Int) : RecyclerView.ViewHolder(view){
        var tvChildHeader : TextView = view.findViewById(R.id.tvChildHeader)
        var tvChildTH : TextView = view.findViewById(R.id.tvChildTHname)
        var ivRightArrow: ImageView = itemView.findViewById(R.id.ivRightArrow)
        var ivChecked: ImageView = itemView.findViewById(R.id.ivChecked)

        init{
            if(fromAction == PortfolioManager.RANKING_FROM){
                ivRightArrow.visibility = View.GONE
                ivChecked.visibility = View.INVISIBLE
            }else if(fromAction == PortfolioManager.CATEGORY_FROM){
                ivRightArrow.visibility = View.VISIBLE
                ivChecked.visibility = View.GONE
            }
        }
    }


    // สำหรับ event click ของ list item,  function listen  **************************************

    fun <T : RecyclerView.ViewHolder> T.listen(event: (position: Int, type: Int) -> Unit): T {
        itemView.setOnClickListener {
            // adapterPosition is read when the click happens rather than at bind time, and it can
            // be RecyclerView.NO_POSITION (-1) while the layout is changing.
            event.invoke(adapterPosition, itemViewType)
        }
        return this
    }

}
