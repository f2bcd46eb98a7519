/*
 * Supplies Components from a static module method and rejects a null result. The factory holds no
 * state, so create always returns one shared instance.
 */
package com.fenletor.pos.ribs.root;

import com.fenletor.pos.core.Components;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RootBuilder_Module_Components$app_releaseFactory implements Factory<Components> {
  private static final RootBuilder_Module_Components$app_releaseFactory INSTANCE = new RootBuilder_Module_Components$app_releaseFactory();

  @Override
  public Components get() {
    return components$app_release();
  }

  public static RootBuilder_Module_Components$app_releaseFactory create() {
    return INSTANCE;
  }

  // Calls the module method again on every get; caching is left to the provider that wraps this
  // factory.
  public static Components components$app_release() {
    return Preconditions.checkNotNull(
        RootBuilder.Module.components$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
