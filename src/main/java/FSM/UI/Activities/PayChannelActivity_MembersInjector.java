/*
 * Injects a PayChannelActivity with four values, one from each stored provider. injectMembers
 * first sets the Object-level dispatcher through the dagger-android helper. Next it sets the
 * Fragment dispatcher through FSMBaseActivity_MembersInjector. Last come the pmoney and
 * purchase-event view models, through this class's own setters. So the work is split between two
 * other injectors' static helpers and the two setters declared here.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PayChannelActivity_MembersInjector implements MembersInjector<PayChannelActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * A second dispatcher, typed for androidx Fragment, kept apart from the Object one because a
   * different helper applies it in injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<PmoneyViewModel> pmoneyProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  /**
   * The four providers are stored untouched; nothing is fetched until injectMembers.
   */
  public PayChannelActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.pmoneyProvider = pmoneyProvider;
    this.purchaseEventProvider = purchaseEventProvider;
  }

  public static MembersInjector<PayChannelActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider) {
    return new PayChannelActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, pmoneyProvider, purchaseEventProvider);
  }

  @Override
  public void injectMembers(PayChannelActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs between the Object dispatcher and the view models. If
    // fragmentDispatchingAndroidInjectorProvider throws, pmoney and purchaseEvent are both left
    // unset, while the first dispatcher has already been applied.
    FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectPmoney(instance, pmoneyProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
  }

  /**
   * A direct field write with no checks. It can be called alone to set the view model without the
   * other members.
   */
  public static void injectPmoney(PayChannelActivity instance, PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }

  public static void injectPurchaseEvent(PayChannelActivity instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }
}
