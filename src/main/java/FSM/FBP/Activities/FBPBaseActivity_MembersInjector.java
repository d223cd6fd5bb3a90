/*
 * Fills the injectable fields of an FBPBaseActivity from six providers. The create method or the
 * constructor stores the providers, and injectMembers then calls get on each one and writes the
 * result into the activity. The two superclass fields, the DaggerAppCompatActivity android
 * injector and the FSMBaseActivity fragment injector, are set through those classes' own
 * injectors. The four view models are then set through this class's static setters, which can also
 * be called alone to set a single field.
 */
package FSM.FBP.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.FBP.FBPViewModel;
import FSM.UI.Activities.FSMBaseActivity_MembersInjector;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FBPBaseActivity_MembersInjector implements MembersInjector<FBPBaseActivity> {
  /**
   * The activity-wide injector typed for Object, which is separate from the Fragment-typed
   * injector held in the next field.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Goes to the fragment-dispatching field declared by FSMBaseActivity rather than by
   * FBPBaseActivity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<PmoneyViewModel> pmoneyViewModelProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  private final Provider<FBPViewModel> fbpViewModelProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  public FBPBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyViewModelProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<FBPViewModel> fbpViewModelProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.pmoneyViewModelProvider = pmoneyViewModelProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.fbpViewModelProvider = fbpViewModelProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<FBPBaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyViewModelProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<FBPViewModel> fbpViewModelProvider,
      Provider<LoginViewModel> loginVMProvider) {
    // Providers are only stored here, and nothing is fetched from them until injectMembers runs.
    return new FBPBaseActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, pmoneyViewModelProvider, fundViewModelProvider, fbpViewModelProvider, loginVMProvider);
  }

  /**
   * Each call takes a value from every provider again, so whether the view models are shared
   * depends on the providers' scopes, not on this class.
   */
  @Override
  public void injectMembers(FBPBaseActivity instance) {
    // The superclass fields are set first, followed by this class's own fields.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectPmoneyViewModel(instance, pmoneyViewModelProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectFbpViewModel(instance, fbpViewModelProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  public static void injectPmoneyViewModel(FBPBaseActivity instance,
      PmoneyViewModel pmoneyViewModel) {
    // Assigns the field directly with no null check, so the field must stay non-private and
    // reachable from this package.
    instance.pmoneyViewModel = pmoneyViewModel;
  }

  public static void injectFundViewModel(FBPBaseActivity instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  public static void injectFbpViewModel(FBPBaseActivity instance, FBPViewModel fbpViewModel) {
    instance.fbpViewModel = fbpViewModel;
  }

  public static void injectLoginVM(FBPBaseActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
