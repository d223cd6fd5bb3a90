/*
 * Orders SimportDataModel items by txDate; compareValues ranks null before any value.
 */
package FSM.UI.Fragments

import FSM.Data.Model.SimportDataModel

internal class TxDateComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o as SimportDataModel).txDate, (o1 as SimportDataModel).txDate)
    }
}
