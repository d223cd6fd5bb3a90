/*
 * Injects the members declared by FSMBaseActivity: the Android injector inherited from
 * DaggerAppCompatActivity, and a DispatchingAndroidInjector<Fragment> kept in its own field. The
 * static helper is also called by the injectors of FundPurchaseActivity and FundSearch, which must
 * extend FSMBaseActivity to be passed to it. That way the field-writing logic lives in one place.
 */
package FSM.UI.Activities;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FSMBaseActivity_MembersInjector implements MembersInjector<FSMBaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Typed for Fragment rather than Object, so it is a distinct binding type from the provider
   * above and cannot be swapped with it by mistake.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  public FSMBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<FSMBaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    return new FSMBaseActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(FSMBaseActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
  }

  /**
   * Subclass injectors call this directly with their own instances. Renaming the field or making
   * it private would break them as well as this class.
   */
  public static void injectFragmentDispatchingAndroidInjector(FSMBaseActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }
}
