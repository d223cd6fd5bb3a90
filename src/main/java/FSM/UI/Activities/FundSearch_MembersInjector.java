/*
 * Injects a FundSearch with three DispatchingAndroidInjector instances; the helper call here
 * requires FundSearch to extend FSMBaseActivity. The Object-typed one goes on the
 * DaggerAppCompatActivity base, the Fragment-typed one on FSMBaseActivity, and a second
 * Object-typed one in FundSearch's own dispatchingAndroidInjector field. injectMembers sets them
 * from base class to subclass, with one get() per provider per call.
 */
package FSM.UI.Activities;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FundSearch_MembersInjector implements MembersInjector<FundSearch> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  /**
   * Has the same type as androidInjectorProvider but is a separate field fed by a separate
   * constructor argument, so the two can carry different objects. Only the argument position tells
   * them apart, so the compiler will not catch a swap.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public FundSearch_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<FundSearch> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new FundSearch_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(FundSearch instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    // Written last, after both inherited members, so the subclass field is set once the base
    // classes are ready.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(FundSearch instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
