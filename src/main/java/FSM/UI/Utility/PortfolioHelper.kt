/*
 * Holds the fund category names as instance constants and collects all nine into
 * MAIN_CATEGORY_NAMES, a new mutable list for each instance.
 */
package FSM.UI.Utility

class PortfolioHelper() {
    val CATEGORY_LTF = "LTF"
    val CATEGORY_RMF = "RMF"
    val CATEGORY_GENERAL = "General Mutual Fund"
    val CATEGORY_FIF_GOLD = "FIF & Gold"
    val CATEGORY_TERM = "Term Fund"
    val CATEGORY_TARGET = "Target Fund"
    val CATEGORY_ALTERNATIVE = "Alternative Investment Fund"
    val CATEGORY_SSF = "SSF"
    val CATEGORY_OTHERS = "Others"

    val MAIN_CATEGORY_NAMES: MutableList<String> = ArrayList(9)

    /**
     * Insertion order is the list order, so Others comes before SSF, and any caller that indexes
     * or iterates the list sees that order.
     */
    init {
        MAIN_CATEGORY_NAMES.add(CATEGORY_LTF)
        MAIN_CATEGORY_NAMES.add(CATEGORY_RMF)
        MAIN_CATEGORY_NAMES.add(CATEGORY_GENERAL)
        MAIN_CATEGORY_NAMES.add(CATEGORY_FIF_GOLD)
        MAIN_CATEGORY_NAMES.add(CATEGORY_TERM)
        MAIN_CATEGORY_NAMES.add(CATEGORY_TARGET)
        MAIN_CATEGORY_NAMES.add(CATEGORY_ALTERNATIVE)
        MAIN_CATEGORY_NAMES.add(CATEGORY_OTHERS)
        MAIN_CATEGORY_NAMES.add(CATEGORY_SSF)
    }


    companion object

}
