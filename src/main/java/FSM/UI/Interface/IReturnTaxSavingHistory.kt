/*
 * Callback delivering a TaxSaverHistory, with a non-null error string on failure.
 */
package FSM.UI.Interface

import FSM.TAX.Models.TaxSaverHistory

interface IReturnTaxSavingHistory {
    fun OnTaxSavingHistorySuccess(obj: TaxSaverHistory)
    fun Onfailed(err: String)
}
