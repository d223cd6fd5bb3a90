/*
 * Declares an empty marker type with no members for implementers to satisfy.
 */
package FSM.UI.Interface

interface DataSource {
}
