package FSM.Data.Model

/**
 * As a data class, items with equal Image and URL compare equal.
 */
data class BannerModelItem(
    val Image: String,
    val URL: String
)
