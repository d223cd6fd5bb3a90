/*
 * Mutable filter option: label, value (default AppContext.nonTransactin) and checked flag,
 * unchecked by default.
 */
package com.example.carsonholzheimer.kotlinmultiitemrecyclerview

import FSM.CoreManagement.Resource.AppContext

data class FilterItemModel(
    var displayText: String,
    var value: Int = AppContext.nonTransactin,
    var isChecked: Boolean = false
)
