/*
 * Declares, for Dagger's Android extension, one member injector per Activity class. Each abstract
 * method annotated with @ContributesAndroidInjector makes Dagger generate a subcomponent at
 * compile time for the returned Activity type. It also enters that subcomponent's factory into a
 * map keyed by the class, which the component that includes this module hands to a
 * DispatchingAndroidInjector. When an activity asks to be injected, the lookup uses its runtime
 * class, builds a fresh subcomponent for that one instance (binding the instance itself into it)
 * and fills its @Inject members. The methods are never called; only their return types,
 * annotations and module lists matter. Six entries also install FragmentBindingModule, which gives
 * those activities child injectors for their fragments.
 */
package FSM.DI.ModuleBinding

import FSM.FBP.Activities.FBPActivity
import FSM.FBP.Activities.FBPFundSearchActivity
import FSM.FBP.Activities.FBPHistoryActivity
import FSM.FBP.Activities.FBPPurchaseActivity
import FSM.FBP.Activities.FlowCreateEdit.FBPCreateActivity
import FSM.FBP.Activities.FlowCreateEdit.FBPDetailActivity
import FSM.More.Activitys.BasicInfoSettingActivity
import FSM.More.Activitys.ContactusActivity
import FSM.More.Activitys.MoreMenuActivity
import FSM.PortRecommand.Activities.ComplateActivity
import FSM.PortRecommand.Activities.CreatePortRecommendActivity
import FSM.PortRecommand.Activities.EstimatedFutureReturnsActivity
import FSM.PortRecommand.Activities.FundListRiskAcceptActivity
import FSM.PortRecommand.Activities.InvestFundListDetailActivity
import FSM.PortRecommand.Activities.PortRecomendActivity
import FSM.Splash.Activity.SplashActivity
import FSM.TAX.activities.AMCFundCountActivity
import FSM.TAX.activities.TaxSavingFundDependOnAMC
import FSM.TAX.activities.TaxSavingFundPurchaseActivity
import FSM.TAX.activities.TaxSavingPurchaseConfirmationActivity
import FSM.UI.Activities.CategoryActivity
import FSM.UI.Activities.ConfirmationNoBasketActivity
import FSM.UI.Activities.DepositActivity
import FSM.UI.Activities.FCNActivity
import FSM.UI.Activities.FilterPortHistoryActivity
import FSM.UI.Activities.FundActivity
import FSM.UI.Activities.FundAnalystReportActivity
import FSM.UI.Activities.FundDependOnAMC
import FSM.UI.Activities.FundDependOnCate
import FSM.UI.Activities.FundInfoActivity
import FSM.UI.Activities.FundPurchaseActivity
import FSM.UI.Activities.FundSearch
import FSM.UI.Activities.IPOActivity
import FSM.UI.Activities.IPODetailActivity
import FSM.UI.Activities.LoginActivity
import FSM.UI.Activities.OrderStatusActivity
import FSM.UI.Activities.OrderStatusDetailActivity
import FSM.UI.Activities.PMoneyConfirmOTP
import FSM.UI.Activities.PayChannelActivity
import FSM.UI.Activities.PmoneyHistoryActivity
import FSM.UI.Activities.PortHoldingsActivity
import FSM.UI.Activities.PortInfoActivity
import FSM.UI.Activities.PortfolioSellActivity
import FSM.UI.Activities.ProportionActivity
import FSM.UI.Activities.ProportionDependOnRiskLvActivity
import FSM.UI.Activities.ProposalActivity
import FSM.UI.Activities.ProposalHistoryActivity
import FSM.UI.Activities.ProposalOrderConfirmationActivity
import FSM.UI.Activities.ProposalOrderDetailActivity
import FSM.UI.Activities.PurchaseConfirmationActivity
import FSM.UI.Activities.PurchaseNoBasketActivity
import FSM.UI.Activities.SearchActivity
import FSM.UI.Activities.SimportActivity
import FSM.UI.Activities.SimportCardInfoActivity
import FSM.UI.Activities.SimportDeleteActivity
import FSM.UI.Activities.SwitchActivity
import FSM.UI.Activities.TabActivity
import FSM.UI.Activities.TermAndConditionActivity
import FSM.UI.Activities.TransactionSuccessActivity
import FSM.UI.Activities.TransactionSuccessNobasketActivity
import FSM.UI.Activities.UnderConstructor
import FSM.UI.Activities.WithdrawActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * This is where you will inject application-wide dependencies into specific Activity
 */
@Module
abstract class ActivitiesBindingModule {

    // Add all your Activity Injection dependencies here

    /** Simple Activity Binding **/
    @ContributesAndroidInjector
    abstract fun splashActivity() : SplashActivity

    /**
     * The method name plays no part in the binding: this entry serves LoginActivity, whatever the
     * name suggests, and renaming the method changes nothing at run time.
     */
    @ContributesAndroidInjector
    abstract fun mainActivity(): LoginActivity

    @ContributesAndroidInjector
    abstract fun tabActivity(): TabActivity

    @ContributesAndroidInjector
    abstract fun pmoneyConfirmOTPActivity(): PMoneyConfirmOTP

    /**
     * A method may share its name with the class it returns, as here. Kotlin still resolves the
     * return type to the imported class, and Dagger keys the entry by that type alone.
     */
    @ContributesAndroidInjector
    abstract fun FundInfoActivity(): FundInfoActivity

    @ContributesAndroidInjector
    abstract fun fundActivity(): FundActivity

    @ContributesAndroidInjector
    abstract fun depositActivity(): DepositActivity

    /**
     * Passing FragmentBindingModule installs every fragment injector it lists inside this
     * activity's subcomponent. A fragment injected under a FundSearch host gets a child
     * subcomponent that can use what the activity's subcomponent provides, including the
     * FundSearch instance itself.
     */
    @ContributesAndroidInjector(modules = [FragmentBindingModule::class])
    abstract fun fundSearch(): FundSearch

    @ContributesAndroidInjector
    abstract fun withdrawActivity(): WithdrawActivity


    @ContributesAndroidInjector
    abstract fun pmoneyHistoryActivity(): PmoneyHistoryActivity

    @ContributesAndroidInjector
    abstract fun FCNActivity(): FCNActivity

    @ContributesAndroidInjector
    abstract fun IPOActivity(): IPOActivity

    @ContributesAndroidInjector
    abstract fun ProposalActivity(): ProposalActivity

    @ContributesAndroidInjector
    abstract fun ProposalOrderDetailActivity(): ProposalOrderDetailActivity


    /**
     * Each Activity type may appear at most once among the injectors of one component. A second
     * method returning the same class produces a duplicate map key and fails the Dagger build.
     */
    @ContributesAndroidInjector
    abstract fun SearchActivity(): SearchActivity

    @ContributesAndroidInjector
    abstract fun ProposalOrderConfirmationActivity(): ProposalOrderConfirmationActivity

    @ContributesAndroidInjector
    abstract fun ProposalHistoryActivity(): ProposalHistoryActivity

    @ContributesAndroidInjector
    abstract fun SimportActivity(): SimportActivity

    @ContributesAndroidInjector
    abstract fun termAndCondition(): TermAndConditionActivity



    /**
     * No scope annotation is given on any entry. A new subcomponent is therefore built on every
     * injection, and unscoped objects it creates are not shared between two instances of the same
     * activity.
     */
    @ContributesAndroidInjector
    abstract fun PurchaseConfirmationActivity() : PurchaseConfirmationActivity

    @ContributesAndroidInjector
    abstract fun OrderStatusActivity() : OrderStatusActivity

    @ContributesAndroidInjector
    abstract fun OrderStatusDetailActivity() : OrderStatusDetailActivity

    @ContributesAndroidInjector
    abstract fun PortfolioSellActivity() : PortfolioSellActivity


    @ContributesAndroidInjector
    abstract fun IPODetailActivity() : IPODetailActivity


    @ContributesAndroidInjector
    abstract fun FBPPurchaseActivity() : FBPPurchaseActivity


    @ContributesAndroidInjector
    abstract fun TransactionSuccessActivity() : TransactionSuccessActivity

    @ContributesAndroidInjector
    abstract fun PortHoldingsActivity() : PortHoldingsActivity

    @ContributesAndroidInjector
    abstract fun SwitchActivity() : SwitchActivity


    @ContributesAndroidInjector
    abstract fun payChannel() : PayChannelActivity

    @ContributesAndroidInjector
    abstract fun TaxSavingFundPurchaseActivity() : TaxSavingFundPurchaseActivity

    @ContributesAndroidInjector
    abstract fun FilterPortHistoryActivity() : FilterPortHistoryActivity

    @ContributesAndroidInjector
    abstract fun fundDependOnAMC() : FundDependOnAMC

    @ContributesAndroidInjector
    abstract fun fundDependOnCate() : FundDependOnCate

    @ContributesAndroidInjector
    abstract fun TaxSavingFundDependOnAMC() : TaxSavingFundDependOnAMC

    @ContributesAndroidInjector
    abstract fun TransactionSuccessNobasketActivity() : TransactionSuccessNobasketActivity

    @ContributesAndroidInjector
    abstract fun PortInfoActivity() : PortInfoActivity


    @ContributesAndroidInjector
    abstract fun FundPurchaseActivity() : FundPurchaseActivity

    @ContributesAndroidInjector
    abstract fun TaxSavingPurchaseConfirmationActivity() : TaxSavingPurchaseConfirmationActivity

    @ContributesAndroidInjector
    abstract fun ProportionActivity() : ProportionActivity

    @ContributesAndroidInjector
    abstract fun ProportionDependOnRiskLvActivity() : ProportionDependOnRiskLvActivity

    @ContributesAndroidInjector
    abstract fun categoryActivity() : CategoryActivity

    @ContributesAndroidInjector
    abstract fun SimportCardInfoActivity() : SimportCardInfoActivity

    @ContributesAndroidInjector
    abstract fun SimportDeleteActivity() : SimportDeleteActivity

    @ContributesAndroidInjector
    abstract fun contactus() : ContactusActivity

    @ContributesAndroidInjector
    abstract fun fbpActivity() : FBPActivity

    @ContributesAndroidInjector
    abstract fun fbpHistoryActivity() : FBPHistoryActivity

    @ContributesAndroidInjector
    abstract fun fbpCreateActivity() : FBPCreateActivity

    @ContributesAndroidInjector
    abstract fun fbpDetailActivity() : FBPDetailActivity

    @ContributesAndroidInjector
    abstract fun fbpFundSearchActivity() : FBPFundSearchActivity

    @ContributesAndroidInjector
    abstract fun FundAnalystReportActivity() : FundAnalystReportActivity

    @ContributesAndroidInjector
    abstract fun MoreBasicInfoSetting() : BasicInfoSettingActivity


    /**
     * Each of these five port-recommend activities, like FundSearch, receives its own copy of
     * every fragment binding in FragmentBindingModule. A fragment attached to one of them is
     * therefore injected from a subcomponent that is a child of that particular activity
     * instance's subcomponent.
     */
    @ContributesAndroidInjector(modules = [FragmentBindingModule::class])
    abstract fun portRecommendInvestConcludeActivity() : CreatePortRecommendActivity

    @ContributesAndroidInjector(modules = [FragmentBindingModule::class])
    abstract fun portRecommendInvestComplateActivity() : ComplateActivity


    @ContributesAndroidInjector(modules = [FragmentBindingModule::class])
    abstract fun fundPlanRecomendActivity() : PortRecomendActivity


    @ContributesAndroidInjector(modules = [FragmentBindingModule::class])
    abstract fun fundPlanInvestDetailActivity() : InvestFundListDetailActivity


    @ContributesAndroidInjector(modules = [FragmentBindingModule::class])
    abstract fun fundPlanInvestActivity() : EstimatedFutureReturnsActivity

    /**
     * From here on, entries return to plain bindings. These activities are member-injected
     * themselves but declare no fragment injectors in their own subcomponents.
     */
    @ContributesAndroidInjector
    abstract fun AMCFundCountActivity() : AMCFundCountActivity

    /**
     * The IPO-prefixed names return the no-basket confirmation and purchase activities. Only the
     * return type counts, so IPOActivity, bound earlier, is a separate entry.
     */
    @ContributesAndroidInjector
    abstract fun IPOConfirmationActivity() : ConfirmationNoBasketActivity

    @ContributesAndroidInjector
    abstract fun IPOPurchaseActivity() : PurchaseNoBasketActivity

    @ContributesAndroidInjector
    abstract fun FundListRiskAcceptActivity() : FundListRiskAcceptActivity

    @ContributesAndroidInjector
    abstract fun underConstrator() : UnderConstructor

    /**
     * If an entry is removed while its activity still requests injection, the build may still
     * pass. At run time, though, the dispatcher finds no factory keyed by that class and the
     * inject call throws.
     */
    @ContributesAndroidInjector
    abstract fun MoreUserInfo() : MoreMenuActivity



}
