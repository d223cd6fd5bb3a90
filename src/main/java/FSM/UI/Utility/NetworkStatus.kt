/*
 * Names the possible outcomes of a network request, including having no records.
 */
package FSM.UI.Utility

enum class NetworkStatus {
    SUCCESS,
    INTERNET_CONNECTION,
    FAIL,
    SERVER_ERROR,
    NO_RECORDS
}
