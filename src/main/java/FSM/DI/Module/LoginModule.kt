/*
 * Binds FingerprintHandler, built from the Application; ViewModelsModule binds the same type, so a
 * component may include only one.
 */
package FSM.DI.Module

import FSM.UI.Utility.FingerprintHandler

import android.app.Application

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LoginModule {
    @Singleton @Provides
    fun FingerPrintLogin(application: Application): FingerprintHandler {
        return FingerprintHandler(application)
    }

}
