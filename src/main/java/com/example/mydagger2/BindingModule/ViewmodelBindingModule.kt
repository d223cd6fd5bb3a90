/*
 * Adds FundViewModel and LoginViewModel to a Dagger multibound map of ViewModel, keyed by their
 * classes through ViewModelKey, so code given the map can look up a view model by its class.
 */
package com.example.mydagger2.BindingModule

import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.DI.Component.ViewModelKey

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewmodelBindingModule {

    @Binds
    @IntoMap
    @ViewModelKey(FundViewModel::class)
    abstract fun bindFundViewModel(fundViewModel: FundViewModel) : ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindProfileViewModel(loginViewModel: LoginViewModel) : ViewModel
}
