/*
 * Wraps a titled list of HistoryInfo rows as one Section of a sectioned RecyclerView, which reads
 * the rows through getChildItems, while index decides section order in compareTo.
 */
package FSM.UI.Utility

import FSM.Data.Model.HistoryInfo
import com.intrusoft.sectionedrecyclerview.Section

class SectionHeader : Section<HistoryInfo> {
    var childList : List<HistoryInfo>
    var sectionText : String
    var index : Int = 0

    constructor(childList : List<HistoryInfo>, sectionName: String){
        this.childList = childList
        this.sectionText = sectionName
    }

    override fun getChildItems(): List<HistoryInfo> {
        return childList
    }

    public fun getSectionName() : String{
        return this.sectionText
    }

    fun compareTo(another: SectionHeader) : Int {
        // Higher index sorts first; equal indexes also return 1.
        return if(this.index > another.index) -1 else 1
    }
}
