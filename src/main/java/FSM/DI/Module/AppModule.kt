/*
 * Supplies app-wide singletons built from the Application bound in AppComponent's builder.
 */
package FSM.DI.Module

import FSM.CoreManagement.Resource.MMFManager

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule {

    @Singleton @Provides
    fun providerSharedPreference(app: Application): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(app)
    }

    @Singleton @Provides
    fun getMMFManager(context: Application): MMFManager{
        return MMFManager.getInstance(context)
    }

}
