/*
 * Gives banner items a named ArrayList type; each override only calls the ArrayList version, so
 * lookups and removals match items by data-class equality of image and url.
 */
package FSM.Data.Model

import java.util.ArrayList

class BannerModel : ArrayList<BannerModelItem>(){
    override fun contains(element: BannerModelItem): Boolean {
        return super.contains(element)
    }
    override fun indexOf(element: BannerModelItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: BannerModelItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: BannerModelItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): BannerModelItem {
        return super.removeAt(index)
    }
}
