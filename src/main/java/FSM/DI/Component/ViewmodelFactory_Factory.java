/*
 * Builds a ViewmodelFactory from a map that pairs each ViewModel class with a provider for that
 * class. get() reads the map from the held provider and passes it to newInstance, which calls the
 * ViewmodelFactory constructor. create builds this factory without calling its constructor
 * directly.
 */
package FSM.DI.Component;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewmodelFactory_Factory implements Factory<ViewmodelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewmodelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewmodelFactory get() {
    // The map is read again and a new ViewmodelFactory is built on every call; nothing is cached
    // here.
    return newInstance(creatorsProvider.get());
  }

  public static ViewmodelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewmodelFactory_Factory(creatorsProvider);
  }

  public static ViewmodelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new ViewmodelFactory(creators);
  }
}
