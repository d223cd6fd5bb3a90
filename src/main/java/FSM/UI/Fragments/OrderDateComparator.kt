/*
 * Orders SimportDataModel items by orderDate; compareValues ranks null before any value.
 */
package FSM.UI.Fragments

import FSM.Data.Model.SimportDataModel

internal class OrderDateComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o as SimportDataModel).orderDate, (o1 as SimportDataModel).orderDate)
    }
}
