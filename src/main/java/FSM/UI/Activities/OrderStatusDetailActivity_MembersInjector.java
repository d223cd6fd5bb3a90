/*
 * Supplies an OrderStatusDetailActivity with its Android dispatcher and three view models. The
 * providers are held from construction. injectMembers reads them one at a time and writes each
 * result into the activity. The dispatcher goes in first, through the dagger-android base helper.
 * The portfolio, fund and login view models follow, through the static setters below.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class OrderStatusDetailActivity_MembersInjector implements MembersInjector<OrderStatusDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portfoioProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  /**
   * Keeps references only; no provider is called at construction.
   */
  public OrderStatusDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfoioProvider, Provider<FundViewModel> fundViewModelProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portfoioProvider = portfoioProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<OrderStatusDetailActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfoioProvider, Provider<FundViewModel> fundViewModelProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new OrderStatusDetailActivity_MembersInjector(androidInjectorProvider, portfoioProvider, fundViewModelProvider, loginVMProvider);
  }

  @Override
  public void injectMembers(OrderStatusDetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The call order fixes the order in which the providers are asked. If fundViewModelProvider
    // throws, the dispatcher and portfoio are already set, but fundViewModel and loginVM remain
    // unassigned.
    injectPortfoio(instance, portfoioProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * A plain field write with no checks. Because it assigns from outside the class, the activity
   * must not declare the field private. The two setters below follow the same rule.
   */
  public static void injectPortfoio(OrderStatusDetailActivity instance,
      PortfolioViewModel portfoio) {
    instance.portfoio = portfoio;
  }

  public static void injectFundViewModel(OrderStatusDetailActivity instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  public static void injectLoginVM(OrderStatusDetailActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
