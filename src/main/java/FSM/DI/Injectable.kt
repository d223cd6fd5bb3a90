/*
 * A marker interface: AppInjector injects any fragment implementing it when that fragment is
 * created.
 */
package FSM.DI

interface Injectable
