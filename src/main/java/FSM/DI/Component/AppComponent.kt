/*
 * Root Dagger graph: its builder takes the Application, the listed modules supply bindings, and
 * inject fills the App's injected members; each @Singleton binding is created once per built
 * component.
 */
package FSM.DI.Component

import FSM.DI.App.App
import FSM.DI.Module.AppModule
import FSM.DI.Module.NetworkModule
import FSM.DI.Module.RepoModule
import FSM.DI.Module.ViewModelsModule
import FSM.DI.ModuleBinding.ActivitiesBindingModule
import FSM.DI.ModuleBinding.FragmentBindingModule

import android.app.Application

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class,FragmentBindingModule::class,ActivitiesBindingModule::class, ViewModelsModule::class, NetworkModule::class,RepoModule::class])
@Singleton
interface AppComponent : AndroidInjector<AppModule> {

    fun inject(app: App)
    @Component.Builder
    interface Builder{

        // Required before build; Dagger's generated builder throws IllegalStateException if the
        // Application was never set.
        @BindsInstance
        fun create(application: Application):Builder

        fun build(): AppComponent
    }
}
