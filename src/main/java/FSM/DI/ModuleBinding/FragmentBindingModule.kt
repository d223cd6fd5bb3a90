/*
 * Lists the Fragment classes that can be member-injected. Each abstract method makes Dagger
 * generate a subcomponent and a map entry keyed by the returned fragment type. The module declares
 * nothing else. ActivitiesBindingModule installs it in the subcomponents of six activities, so
 * every listed fragment gets a separate child injector under each of those hosts. At injection,
 * lookup goes by the fragment's runtime class, and the child subcomponent can use whatever the
 * host activity's subcomponent provides. The methods are never invoked.
 */
package FSM.DI.ModuleBinding

import FSM.FBP.Fragments.FBPAddFundFragment
import FSM.More.Fragments.MoreFragment
import FSM.PortRecommand.Fragments.BasePortRecommendFragment
import FSM.PortRecommand.Fragments.InvestFundListFragment
import FSM.PortRecommand.Fragments.MonthlyInvestFragment
import FSM.PortRecommand.Fragments.RecommendInvestFragment
import FSM.PortRecommand.Fragments.StartInvestFragment
import FSM.TAX.Fragments.TaxSaverFundPurchaseFragment
import FSM.TAX.Fragments.TaxSaverHistoryFragment2
import FSM.UI.Fragments.AMCFragment
import FSM.UI.Fragments.AddFundFragment
import FSM.UI.Fragments.BannerSliderFragment
import FSM.UI.Fragments.BasketSummaryAndSubmitFragment
import FSM.UI.Fragments.CategoriesFragment
import FSM.UI.Fragments.CurrentProportionFragment
import FSM.UI.Fragments.DividendHistoryFragment
import FSM.UI.Fragments.FSMBaseFragment
import FSM.UI.Fragments.FavoritesFragment
import FSM.UI.Fragments.FundDividendInfoFragment
import FSM.UI.Fragments.FundOverViewInfoFragment
import FSM.UI.Fragments.FundPurchaseAllTypeFragment
import FSM.UI.Fragments.FundPurchaseFragment
import FSM.UI.Fragments.FundSearchFragment
import FSM.UI.Fragments.FundSimpleInfoFragment
import FSM.UI.Fragments.HomeFragment
import FSM.UI.Fragments.PMoneyByAccount
import FSM.UI.Fragments.PieChartFragment
import FSM.UI.Fragments.PortfolioFragment
import FSM.UI.Fragments.PortfolioHistoryFragment
import FSM.UI.Fragments.ProposalRecommendFragment
import FSM.UI.Fragments.PurchaseNoBasketFragment
import FSM.UI.Fragments.RankingFragment
import FSM.UI.Fragments.SimpleFundInfoFragment
import FSM.UI.Fragments.SimportHistoryFragment
import FSM.UI.Fragments.TopPicksFragment
import FSM.UI.Fragments.TradeBasketFragment
import FSM.UI.Fragments.TradeBuyAndSellFragment
import FSM.UI.Fragments.TradeFragment
import FSM.UI.Fragments.TradeOrderStatusFragment
import FSM.UI.Fragments.TradeOrderStatusWithShareViewModelFragment
import FSM.UI.Fragments.TradeSwitchFragment
import FSM.UI.Fragments.TransferFragment
import FSM.UI.Fragments.WalletFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * This is where you will inject application-wide dependencies into specific Fragment
 */

/////Fragment Injection/////
@Module
abstract class FragmentBindingModule {

    // Add all your Application Fragment Injection dependencies here
    @ContributesAndroidInjector
    abstract fun fsmBaseFragment(): FSMBaseFragment


    /**
     * The FSMBaseFragment entry above, like the BasePortRecommendFragment entry further down,
     * matches only instances whose runtime class is exactly that base type. A subclass is looked
     * up under its own class and needs its own entry, as each concrete fragment here has.
     */
    @ContributesAndroidInjector
    abstract fun contributeToppickstFragment(): TopPicksFragment

    @ContributesAndroidInjector
    abstract fun amcFragment(): AMCFragment

    @ContributesAndroidInjector
    abstract fun transferFragment() : TransferFragment

    @ContributesAndroidInjector
    abstract fun rankingFragment() : RankingFragment

    /**
     * Method names need not match their types: fragmentImageSlider binds BannerSliderFragment.
     * Only the returned class becomes the map key.
     */
    @ContributesAndroidInjector
    abstract fun fragmentImageSlider(): BannerSliderFragment

    @ContributesAndroidInjector
    abstract fun walletFragment() : WalletFragment

    @ContributesAndroidInjector
    abstract fun categoriesFragment() : CategoriesFragment

    @ContributesAndroidInjector
    abstract fun pmoneyByAccount() : PMoneyByAccount

    @ContributesAndroidInjector
    abstract fun addFundFragment() : AddFundFragment

    @ContributesAndroidInjector
    abstract fun fundSearchFragment() : FundSearchFragment

    @ContributesAndroidInjector
    abstract fun favoritesFragment() : FavoritesFragment

    @ContributesAndroidInjector
    abstract fun pieChartFragment() : PieChartFragment

    @ContributesAndroidInjector
    abstract fun PortfolioFragment() : PortfolioFragment

    @ContributesAndroidInjector
    abstract fun PortfolioHistoryFragment() : PortfolioHistoryFragment

    @ContributesAndroidInjector
    abstract fun TradeFragment() : TradeFragment

    @ContributesAndroidInjector
    abstract fun TradeBuyAndSellFragment() : TradeBuyAndSellFragment

    @ContributesAndroidInjector
    abstract fun TradeSwitchFragment() : TradeSwitchFragment

    @ContributesAndroidInjector
    abstract fun BasketSummaryAndSubmitFragment() : BasketSummaryAndSubmitFragment

    /**
     * FundPurchaseFragment and FundPurchaseAllTypeFragment each get their own entry. An injector
     * bound for one class is never used for another, even a closely related one.
     */
    @ContributesAndroidInjector
    abstract fun FundPurchaseFragment() : FundPurchaseFragment
    @ContributesAndroidInjector
    abstract fun FundPurchaseAllTypeFragment() : FundPurchaseAllTypeFragment

    @ContributesAndroidInjector
    abstract fun DividendHistoryFragment() : DividendHistoryFragment

    @ContributesAndroidInjector
    abstract fun TradeBasketFragment() : TradeBasketFragment

    @ContributesAndroidInjector
    abstract fun TaxSaverHistoryFragment2() : TaxSaverHistoryFragment2

    @ContributesAndroidInjector
    abstract fun FundSimpleInfoFragment() : FundSimpleInfoFragment

    @ContributesAndroidInjector
    abstract fun FundDividendInfoFragment() : FundDividendInfoFragment

    @ContributesAndroidInjector
    abstract fun FundOverViewInfoFragment() : FundOverViewInfoFragment

    @ContributesAndroidInjector
    abstract fun SimpleFundInfoFragment() : SimpleFundInfoFragment

    @ContributesAndroidInjector
    abstract fun TradeOrderStatusFragment() : TradeOrderStatusFragment

    /**
     * Because six host activities install this module, a fragment such as this one is resolved
     * against the child subcomponent of whichever host it is attached to. Objects it receives from
     * the activity's graph therefore belong to that host instance, not to a shared graph.
     */
    @ContributesAndroidInjector
    abstract fun TradeOrderStatusWithShareViewModelFragment() : TradeOrderStatusWithShareViewModelFragment

    @ContributesAndroidInjector
    abstract fun SimportHistoryFragment() : SimportHistoryFragment

    @ContributesAndroidInjector
    abstract fun ProposalRecommendFragment() : ProposalRecommendFragment

    @ContributesAndroidInjector
    abstract fun IPOPurchaseFragment() : PurchaseNoBasketFragment

    @ContributesAndroidInjector
    abstract fun fbpAddFundFragment() : FBPAddFundFragment

    @ContributesAndroidInjector
    abstract fun HomeFragment() : HomeFragment

    @ContributesAndroidInjector
    abstract fun MoreFragment() : MoreFragment

    //portRecommend
    @ContributesAndroidInjector
    abstract fun fundPlanRecommandFragment() : BasePortRecommendFragment
    /**
     * The port-recommend fragments sit in the same module as every other fragment. As a result,
     * they are injectable under FundSearch as well as under the five port-recommend activities,
     * and the general fragments are injectable under those activities too.
     */
    @ContributesAndroidInjector
    abstract fun fragmentPortRecommendInvest() : RecommendInvestFragment

    @ContributesAndroidInjector
    abstract fun PortRecommendStartInvestFragment() : StartInvestFragment

    @ContributesAndroidInjector
    abstract fun PortRecommendMonthlyInvestFragment() : MonthlyInvestFragment

    @ContributesAndroidInjector
    abstract fun CurrentProportionFragment() : CurrentProportionFragment

    @ContributesAndroidInjector
    abstract fun fragmentFundPlanRecommendInvestDetail() : InvestFundListFragment

    /**
     * Each fragment class appears once. A second method with the same return type would clash in
     * the generated map and stop the build.
     */
    @ContributesAndroidInjector
    abstract fun TaxSavingFundPurchaseFragment() : TaxSaverFundPurchaseFragment






}
