/*
 * Orders fund categories for display. A model ranks first by where its mainCategory sits in
 * MAIN_CATEGORY_NAMES, then, inside the same main category, by the first entry of
 * SUB_CATEGORY_PREFIXES that its subCategory contains. Both lists are shared companion state
 * filled by init, which must run before sorting. Each init call replaces the main-category order
 * for every comparator instance, and the mode chosen decides whether full category names or short
 * section labels are matched.
 */
package FSM.UI.Utility

import FSM.Data.Model.FundCategoryModel

import java.util.ArrayList
import java.util.Comparator

class FundCategoryComparator : Comparator<FundCategoryModel> {

    /**
     * Names missing from the list get index -1, so they sort before all listed ones. Under
     * CATEGORY_SORT, General (index 0) against RMF (index 2) gives -2, so General comes first.
     */
    override fun compare(cat1: FundCategoryModel, cat2: FundCategoryModel): Int {

        if (cat1.mainCategory === cat2.mainCategory && cat1.subCategory === cat2.subCategory) {
            return 0
        }

        val index1 = MAIN_CATEGORY_NAMES.indexOf(cat1.mainCategory)
        val index2 = MAIN_CATEGORY_NAMES.indexOf(cat2.mainCategory)

        return if (index1 == index2) {
            getSubCategoryIndex(cat1.subCategory) - getSubCategoryIndex(cat2.subCategory)
        } else index1 - index2

    }

    /**
     * Returns the index of the first prefix found anywhere in the text, so "Mixed Equity" gives 3
     * from "Mixed" before "Equity" at 4. No match gives -1, which sorts ahead of every matched sub
     * category.
     */
    private fun getSubCategoryIndex(subCategory: String): Int {
        val N = SUB_CATEGORY_PREFIXES.size

        for (i in 0 until N) {
            if (subCategory.contains(SUB_CATEGORY_PREFIXES[i])) {
                return i
            }
        }
        return -1

    }

    companion object {

        //for subCategory
        val SUB_CATEGORY_PREFIXES: MutableList<String> = ArrayList<String>()

        //for mainCategory
        val MAIN_CATEGORY_NAMES: MutableList<String> = ArrayList<String>()

        val CATEGORY_GENERAL = "General Mutual Fund"
        val CATEGORY_LTF = "Long Term Equity Fund (LTF)"
        val CATEGORY_RMF = "Retirement Mutual Fund (RMF)"
        val CATEGORY_FIF = "Foreign Investment Fund"
        val CATEGORY_GOLD = "Gold Fund"
        val CATEGORY_ALTERNATIVE = "Alternative Investment"
        val CATEGORY_TERM = "Lock-in and Roll-Over Fund"
        val CATEGORY_SSF = "Super Savings Fund (SSF)"
        val CATEGORY_SSFX = "Super Savings Fund Extra (SSFX)"
        val CATEGORY_TARGET = "Target Fund"
        val CATEGORY_LTF_RMF = "Long Term Equity Fund (LTF),Retirement Mutual Fund (RMF)"

        val SECTION_LTF = "LTF"
        val SECTION_RMF = "RMF"
        val SECTION_GENERAL = "GMF"
        val SECTION_FIF_GOLD = "FIF & Gold"
        val SECTION_TERM = "Term Fund"
        val SECTION_TARGET = "Target Fund"
        val SECTION_ALTERNATIVE = "Alternative Investment Fund"
        val SECTION_OTHERS = "Others"
        val SECTION_SSF = "SSF"
        val SECTION_SSFX = "SSFX"


        val CATEGORY_SORT = 'C'
        val TOPPICK_SORT = 'T'
        val TAXSAVING_SORT = 'S'



        /**
         * Sub-category prefixes are appended only when MAIN_CATEGORY_NAMES is empty on entry, as
         * on the first call. The main list is then rebuilt for the given mode. The tax-saving mode
         * lists only four sections, and any other character leaves the list empty, so every main
         * category compares equal and only sub categories decide the order.
         */
        fun init(sort_in: Char) {

            if (MAIN_CATEGORY_NAMES.size == 0) {
                SUB_CATEGORY_PREFIXES.add("Money")
                SUB_CATEGORY_PREFIXES.add("Government")
                SUB_CATEGORY_PREFIXES.add("Fixed")
                SUB_CATEGORY_PREFIXES.add("Mixed")
                SUB_CATEGORY_PREFIXES.add("Equity")
                SUB_CATEGORY_PREFIXES.add("Sector")
                SUB_CATEGORY_PREFIXES.add("Gold")
            }

            MAIN_CATEGORY_NAMES.clear()

            if (sort_in == CATEGORY_SORT) {
                MAIN_CATEGORY_NAMES.add(CATEGORY_GENERAL)
                MAIN_CATEGORY_NAMES.add(CATEGORY_SSFX)
                MAIN_CATEGORY_NAMES.add(CATEGORY_RMF)
                MAIN_CATEGORY_NAMES.add(CATEGORY_SSF)
                MAIN_CATEGORY_NAMES.add(CATEGORY_LTF)
                MAIN_CATEGORY_NAMES.add(CATEGORY_FIF)
                MAIN_CATEGORY_NAMES.add(CATEGORY_GOLD)
                MAIN_CATEGORY_NAMES.add(CATEGORY_ALTERNATIVE)
                MAIN_CATEGORY_NAMES.add(CATEGORY_TERM)
                MAIN_CATEGORY_NAMES.add(CATEGORY_TARGET)
            } else if (sort_in == TOPPICK_SORT) {
                MAIN_CATEGORY_NAMES.add(SECTION_SSFX)
                MAIN_CATEGORY_NAMES.add(SECTION_RMF)
                MAIN_CATEGORY_NAMES.add(SECTION_SSF)
                MAIN_CATEGORY_NAMES.add(SECTION_LTF)
                MAIN_CATEGORY_NAMES.add(SECTION_GENERAL)
                MAIN_CATEGORY_NAMES.add(SECTION_FIF_GOLD)
                MAIN_CATEGORY_NAMES.add(SECTION_TERM)
                MAIN_CATEGORY_NAMES.add(SECTION_TARGET)
                MAIN_CATEGORY_NAMES.add(SECTION_ALTERNATIVE)
                MAIN_CATEGORY_NAMES.add(SECTION_OTHERS)
            } else if (sort_in == TAXSAVING_SORT) {
                MAIN_CATEGORY_NAMES.add(SECTION_RMF)
                MAIN_CATEGORY_NAMES.add(SECTION_SSF)
                MAIN_CATEGORY_NAMES.add(SECTION_SSFX)
                MAIN_CATEGORY_NAMES.add(SECTION_LTF)
            }
        }

    }
}
