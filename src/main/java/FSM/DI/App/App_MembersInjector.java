/*
 * Fills the three injected fields of an App instance from providers held by this injector. The
 * constructor, or create, stores the three providers. injectMembers then pulls one value from each
 * provider and hands it to a static setter that writes straight into the matching App field. The
 * values go in a fixed order: validation view model first, then the fragment dispatcher, then the
 * general dispatcher. The static setters can also be called alone to set one field without going
 * through a provider.
 */
package FSM.DI.App;

import FSM.CoreManagement.ViewModels.ValidationViewModel;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<ValidationViewModel> validVMProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public App_MembersInjector(Provider<ValidationViewModel> validVMProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.validVMProvider = validVMProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<App> create(Provider<ValidationViewModel> validVMProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new App_MembersInjector(validVMProvider, fragmentDispatchingAndroidInjectorProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each get() runs at injection time, so the provider alone decides whether this App receives a
    // shared object or a fresh one.
    injectValidVM(instance, validVMProvider.get());
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * The field is assigned directly, so App must keep it non-private and in this package for this
   * to compile; a null argument is stored as given, with no check.
   */
  public static void injectValidVM(App instance, ValidationViewModel validVM) {
    instance.validVM = validVM;
  }

  public static void injectFragmentDispatchingAndroidInjector(App instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectAndroidInjector(App instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
