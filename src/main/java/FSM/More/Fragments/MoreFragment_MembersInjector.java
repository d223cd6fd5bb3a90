/*
 * Fills the dependency fields of a MoreFragment, following Dagger's MembersInjector contract. The
 * six providers are captured once at construction. Each injectMembers call asks every provider for
 * a value with get() and writes it into the fragment: first the Android injector through
 * DaggerFragment_MembersInjector, then five fields of its own through the static setters below.
 * Those setters assign the fields directly, so the fields cannot be private in MoreFragment. A
 * setter can also be called alone to set one field without touching any provider.
 */
package FSM.More.Fragments;

import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;
import FSM.CoreManagement.ViewModels.ValidationViewModel;
import FSM.More.MoreViewModel;
import FSM.UI.Utility.FingerprintHandler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
    /**
     * Final, like every provider field here, so one injector keeps the same six providers and can
     * serve any number of fragment instances.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<LoginViewModel> loginVMProvider;

    private final Provider<MoreViewModel> moreViewModelProvider;

    private final Provider<PurchaseEventViewModel> eventProvider;

    private final Provider<FingerprintHandler> fingerprintHandlerProvider;

    private final Provider<ValidationViewModel> validVMProvider;

    /**
     * Providers are stored without checks, so a null one only fails with a NullPointerException
     * when injectMembers later calls get() on it.
     */
    public MoreFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<LoginViewModel> loginVMProvider, Provider<MoreViewModel> moreViewModelProvider, Provider<PurchaseEventViewModel> eventProvider, Provider<FingerprintHandler> fingerprintHandlerProvider, Provider<ValidationViewModel> validVMProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.loginVMProvider = loginVMProvider;
        this.moreViewModelProvider = moreViewModelProvider;
        this.eventProvider = eventProvider;
        this.fingerprintHandlerProvider = fingerprintHandlerProvider;
        this.validVMProvider = validVMProvider;
    }

    /**
     * Static factory that takes the constructor's arguments in the same order. Every provider type
     * differs here, so a swapped argument fails to compile rather than wiring the wrong field.
     */
    public static MembersInjector<MoreFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<LoginViewModel> loginVMProvider, Provider<MoreViewModel> moreViewModelProvider, Provider<PurchaseEventViewModel> eventProvider, Provider<FingerprintHandler> fingerprintHandlerProvider, Provider<ValidationViewModel> validVMProvider) {
        return new MoreFragment_MembersInjector(androidInjectorProvider, loginVMProvider, moreViewModelProvider, eventProvider, fingerprintHandlerProvider, validVMProvider);
    }

    /**
     * Calls get() exactly once per provider per call, so injecting the same fragment twice asks
     * all six providers again and overwrites every field. If a get() throws, fields set before it
     * keep their new values and later ones stay as they were. A null instance fails with a
     * NullPointerException no later than the first direct field assignment.
     */
    @Override
    public void injectMembers(MoreFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectLoginVM(instance, loginVMProvider.get());
        injectMoreViewModel(instance, moreViewModelProvider.get());
        injectEvent(instance, eventProvider.get());
        injectFingerprintHandler(instance, fingerprintHandlerProvider.get());
        injectValidVM(instance, validVMProvider.get());
    }

    public static void injectLoginVM(MoreFragment instance, LoginViewModel loginVM) {
        instance.loginVM = loginVM;
    }

    public static void injectMoreViewModel(MoreFragment instance, MoreViewModel moreViewModel) {
        instance.moreViewModel = moreViewModel;
    }

    public static void injectEvent(MoreFragment instance, PurchaseEventViewModel event) {
        instance.event = event;
    }

    public static void injectFingerprintHandler(MoreFragment instance,
            FingerprintHandler FingerprintHandler) {
        instance.FingerprintHandler = FingerprintHandler;
    }

    public static void injectValidVM(MoreFragment instance, ValidationViewModel validVM) {
        instance.validVM = validVM;
    }
}
