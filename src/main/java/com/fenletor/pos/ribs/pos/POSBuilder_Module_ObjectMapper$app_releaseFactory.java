/*
 * Dagger factory for the ObjectMapper, taken from the shared Components object. Each get()
 * resolves Components from its provider and passes it to
 * POSBuilder.Module.objectMapper$app_release; a null result becomes a NullPointerException
 * carrying the message below.
 */
package com.fenletor.pos.ribs.pos;

import com.fenletor.pos.core.Components;
import com.fenletor.pos.core.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class POSBuilder_Module_ObjectMapper$app_releaseFactory implements Factory<ObjectMapper> {
  private final Provider<Components> componentsProvider;

  public POSBuilder_Module_ObjectMapper$app_releaseFactory(
      Provider<Components> componentsProvider) {
    this.componentsProvider = componentsProvider;
  }

  @Override
  public ObjectMapper get() {
    return objectMapper$app_release(componentsProvider.get());
  }

  public static POSBuilder_Module_ObjectMapper$app_releaseFactory create(
      Provider<Components> componentsProvider) {
    return new POSBuilder_Module_ObjectMapper$app_releaseFactory(componentsProvider);
  }

  // Static, so a caller holding Components gets the same null-checked result without a factory
  // instance.
  public static ObjectMapper objectMapper$app_release(Components components) {
    return Preconditions.checkNotNull(
        POSBuilder.Module.objectMapper$app_release(components),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
