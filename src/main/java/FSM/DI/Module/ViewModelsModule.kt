/*
 * Binds each screen ViewModel, plus FingerprintHandler, as a @Singleton made with a no-argument
 * constructor, so every injection point in a component shares one instance. None of these methods
 * uses @IntoMap or @ViewModelKey, so they feed direct injection and do not populate the map
 * ViewmodelFactory reads; a type requested through that factory needs its own map binding.
 */
package FSM.DI.Module

import FSM.CoreManagement.ViewModels.BannerViewModel
import FSM.CoreManagement.ViewModels.FilterEventViewModel
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.CoreManagement.ViewModels.ProposalViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.CoreManagement.ViewModels.ValidationViewModel
import FSM.FBP.FBPViewModel
import FSM.More.MoreViewModel
import FSM.PortRecommand.FundPlanRecommendViewModel
import FSM.PortRecommand.PortRecommendShareVM
import FSM.PortRecommand.PortRecommendViewModel
import FSM.Splash.InitialViewModel
import FSM.TAX.TaxViewModel
import FSM.UI.Utility.FingerprintHandler
import FSM.UI.ViewModels.FsmBottomSheetViewModel

import android.app.Application

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ViewModelsModule {

    /**
     * Same pattern for every ViewModel method here: Dagger calls the method once on first request
     * and reuses the result, independent of any Activity or Fragment lifecycle.
     */
    @Singleton @Provides
    fun providerLoginViewModelModule(): LoginViewModel {
        return LoginViewModel()
    }

    @Singleton @Provides
    fun providerFundViewModelModule(): FundViewModel {
        return FundViewModel()
    }

    @Singleton @Provides
    fun providerpmoneyViewModelModule(): PmoneyViewModel {
        return PmoneyViewModel()
    }

    @Singleton @Provides
    fun providerFundPlanRecommendViewModelModule(): FundPlanRecommendViewModel {
        return FundPlanRecommendViewModel()
    }

    @Singleton @Provides
    fun providerPortRecommendViewModelModule(): PortRecommendViewModel {
        return PortRecommendViewModel()
    }

    @Singleton @Provides
    fun providerBannerViewModelModule(): BannerViewModel {
        return BannerViewModel()
    }

    @Singleton @Provides
    fun providerPortfolioViewModelModul(): PortfolioViewModel {
        return PortfolioViewModel()
    }

    @Singleton @Provides
    fun providerInitialViewModelModule(): InitialViewModel {
        return InitialViewModel()
    }

    @Singleton @Provides
    fun providerFbpViewModel(): FBPViewModel {
        return FBPViewModel()
    }

    @Singleton @Provides
    fun providerPurchaseEventModelModule(): PurchaseEventViewModel {
        return PurchaseEventViewModel()
    }

    @Singleton @Provides
    fun ValidationViewModelModule(): ValidationViewModel{
        return ValidationViewModel()
    }

    @Singleton @Provides
    fun FilterEventViewModul(): FilterEventViewModel {
        return FilterEventViewModel()
    }

    /**
     * Being scoped, every injector of PortRecommendShareVM receives the same object, so anything
     * it holds is visible to all of them.
     */
    @Singleton @Provides
    fun providerPortRecommendShareVM(): PortRecommendShareVM {
        return PortRecommendShareVM()
    }
    @Singleton @Provides
    fun ProposalViewModelModule(): ProposalViewModel{
        return ProposalViewModel()
    }


    @Singleton @Provides
    fun providerTaxViewModel(): TaxViewModel{
        return TaxViewModel()
    }
    @Singleton @Provides
    fun provirderFsmBottomSheetViewModel(): FsmBottomSheetViewModel{
        return FsmBottomSheetViewModel()
    }

    @Singleton @Provides
    fun provirderMoreViewModel(): MoreViewModel{
        return MoreViewModel()
    }
    /**
     * Not a ViewModel; built from the Application bound in AppComponent's builder. LoginModule
     * binds the same type, so including both modules in one component is a duplicate-binding
     * error.
     */
    @Singleton @Provides
    fun FingerPrintLogin(application: Application): FingerprintHandler {
        return FingerprintHandler(application)
    }

}
