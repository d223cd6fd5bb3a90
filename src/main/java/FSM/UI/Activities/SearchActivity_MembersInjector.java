/*
 * Gives a SearchActivity its android injector and its fund, portfolio, purchase-event and login
 * view models. The providers are held from construction and resolved only in injectMembers, with
 * one get per field. Each value is passed to a static setter that writes the matching activity
 * field.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  private final Provider<PortfolioViewModel> portViewModelProvider;

  private final Provider<PurchaseEventViewModel> purchaseProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  /**
   * The portfolio provider feeds the field portViewModel and the purchase-event provider feeds the
   * field purchase. The setter names follow those field names, not the view model types.
   */
  public SearchActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PortfolioViewModel> portViewModelProvider,
      Provider<PurchaseEventViewModel> purchaseProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.portViewModelProvider = portViewModelProvider;
    this.purchaseProvider = purchaseProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PortfolioViewModel> portViewModelProvider,
      Provider<PurchaseEventViewModel> purchaseProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new SearchActivity_MembersInjector(androidInjectorProvider, fundViewModelProvider, portViewModelProvider, purchaseProvider, loginVMProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The base-class injector field is set before any view model field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectPortViewModel(instance, portViewModelProvider.get());
    injectPurchase(instance, purchaseProvider.get());
    // Ends the sequence. Repeating injectMembers calls all five providers again and overwrites
    // each field.
    injectLoginVM(instance, loginVMProvider.get());
  }

  public static void injectFundViewModel(SearchActivity instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  public static void injectPortViewModel(SearchActivity instance, PortfolioViewModel portViewModel) {
    instance.portViewModel = portViewModel;
  }

  /**
   * Assigns without checking for null; a null instance throws NullPointerException.
   */
  public static void injectPurchase(SearchActivity instance, PurchaseEventViewModel purchase) {
    instance.purchase = purchase;
  }

  public static void injectLoginVM(SearchActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
