/*
 * Supplies the till string to the Dagger graph: each get() call fetches the current Components
 * from its provider and passes it to POSBuilder.Module.till$app_release, so a new value is
 * computed on every request unless the component that owns this factory caches it.
 */
package com.fenletor.pos.ribs.pos;

import com.fenletor.pos.core.Components;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class POSBuilder_Module_Till$app_releaseFactory implements Factory<String> {
  private final Provider<Components> componentsProvider;

  public POSBuilder_Module_Till$app_releaseFactory(Provider<Components> componentsProvider) {
    this.componentsProvider = componentsProvider;
  }

  @Override
  public String get() {
    return till$app_release(componentsProvider.get());
  }

  public static POSBuilder_Module_Till$app_releaseFactory create(Provider<Components> componentsProvider) {
    return new POSBuilder_Module_Till$app_releaseFactory(componentsProvider);
  }

  /**
   * Usable without a factory instance; a null result from the module method throws
   * NullPointerException with this message, so an injection site never receives null.
   */
  public static String till$app_release(Components components) {
    return Preconditions.checkNotNull(POSBuilder.Module.till$app_release(components), "Cannot return null from a non-@Nullable @Provides method");
  }
}
