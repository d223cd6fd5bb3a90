/*
 * One dividend receipt, keyed by index, whose dividend link fills DividendModel's dividendLinkObj.
 */
package FSM.Data.Model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DividendReceive(
    @PrimaryKey
    var index : Int = 0,
    var bankshortName : String? = null,
    var value : Double = 0.0,
    var valueNet : Double = 0.0,
    var units : Double = 0.0,

    var dividend : DividendModel? = null
) : RealmObject()
