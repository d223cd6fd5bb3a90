/*
 * Fills a SplashActivity's Dagger-provided fields. Each injectMembers call draws one value from
 * every provider and applies them from the base class downward: the DaggerAppCompatActivity
 * injector field, then FSMBaseActivity's fragment injector, then the three view models
 * SplashActivity declares. Unlike the port-recommend activity injector, it sets nothing through
 * FBPBaseActivity's injector, so the two share only the first two steps.
 */
package FSM.Splash.Activity;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.Splash.InitialViewModel;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * This provider is typed for Fragment rather than Object. It feeds the FSMBaseActivity field,
   * while androidInjectorProvider feeds the DaggerAppCompatActivity one.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  private final Provider<InitialViewModel> initialViewModelProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<InitialViewModel> initialViewModelProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.initialViewModelProvider = initialViewModelProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<InitialViewModel> initialViewModelProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new SplashActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, fundViewModelProvider, initialViewModelProvider, loginVMProvider);
  }

  /**
   * Each provider's get() runs once per call. Injecting the same activity twice overwrites every
   * field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FSM.UI.Activities.FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectInitialViewModel(instance, initialViewModelProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * These setters write the fields directly, so fundViewModel, initialViewModel and loginVM must
   * stay non-private in SplashActivity.
   */
  public static void injectFundViewModel(SplashActivity instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  public static void injectInitialViewModel(SplashActivity instance,
      InitialViewModel initialViewModel) {
    instance.initialViewModel = initialViewModel;
  }

  public static void injectLoginVM(SplashActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
