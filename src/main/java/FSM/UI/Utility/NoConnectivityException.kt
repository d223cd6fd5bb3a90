/*
 * IOException signalling no network, with a fixed user-facing message.
 */
package FSM.UI.Utility

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String
        get() = "No network available, please check your WiFi or Data connection"
}
