/*
 * Supplies a BasePortRecommendFragment with its Android injector and four view models through
 * Dagger. The five providers are held from construction. injectMembers asks each provider for one
 * value, passes the first to the DaggerFragment injector, and hands the other four, in declaration
 * order, to this class's static setters, which write the fragment's fields directly.
 */
package FSM.PortRecommand.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.FBP.FBPViewModel;
import FSM.PortRecommand.PortRecommendShareVM;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BasePortRecommendFragment_MembersInjector implements MembersInjector<BasePortRecommendFragment> {
  /**
   * The provider is held but not queried until injectMembers, so building this injector triggers
   * no lookups.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FBPViewModel> fbpViewModelProvider;

  private final Provider<PortRecommendShareVM> portRecommendShareVMProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  public BasePortRecommendFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FBPViewModel> fbpViewModelProvider,
      Provider<PortRecommendShareVM> portRecommendShareVMProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PortfolioViewModel> portfolioProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fbpViewModelProvider = fbpViewModelProvider;
    this.portRecommendShareVMProvider = portRecommendShareVMProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.portfolioProvider = portfolioProvider;
  }

  /**
   * Arguments follow the constructor's order. Every provider here has a different type argument,
   * so a misordered call fails to compile.
   */
  public static MembersInjector<BasePortRecommendFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FBPViewModel> fbpViewModelProvider,
      Provider<PortRecommendShareVM> portRecommendShareVMProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PortfolioViewModel> portfolioProvider) {
    return new BasePortRecommendFragment_MembersInjector(androidInjectorProvider, fbpViewModelProvider, portRecommendShareVMProvider, fundViewModelProvider, portfolioProvider);
  }

  /**
   * The DaggerFragment base field is set first, then this class's fields. Each returned value,
   * null included, is assigned as is, and a repeat call overwrites all five fields.
   */
  @Override
  public void injectMembers(BasePortRecommendFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFbpViewModel(instance, fbpViewModelProvider.get());
    injectPortRecommendShareVM(instance, portRecommendShareVMProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
  }

  /**
   * These setters are public and static, so injectors of subclasses can call them, the way the
   * activity injectors here call FBPBaseActivity's. Because they assign directly, the target
   * fields must not be private.
   */
  public static void injectFbpViewModel(BasePortRecommendFragment instance,
      FBPViewModel fbpViewModel) {
    instance.fbpViewModel = fbpViewModel;
  }

  public static void injectPortRecommendShareVM(BasePortRecommendFragment instance,
      PortRecommendShareVM portRecommendShareVM) {
    instance.portRecommendShareVM = portRecommendShareVM;
  }

  public static void injectFundViewModel(BasePortRecommendFragment instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  /**
   * The field named portfolio holds a PortfolioViewModel.
   */
  public static void injectPortfolio(BasePortRecommendFragment instance,
      PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }
}
