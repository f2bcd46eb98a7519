/*
 * Supplies Components by calling the provider method on the companion object it captured and
 * rejecting a null result. The constructor and create only store the companion. Each get call
 * invokes the method again and caches nothing.
 */
package com.fenletor.pos.ribs.root;

import com.fenletor.pos.core.Components;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RootBuilder_Module_Companion_Components$app_releaseFactory implements Factory<Components> {
  private final RootBuilder.Module.Companion module;

  public RootBuilder_Module_Companion_Components$app_releaseFactory(
      RootBuilder.Module.Companion module) {
    this.module = module;
  }

  @Override
  public Components get() {
    return components$app_release(module);
  }

  public static RootBuilder_Module_Companion_Components$app_releaseFactory create(
      RootBuilder.Module.Companion module) {
    return new RootBuilder_Module_Companion_Components$app_releaseFactory(module);
  }

  // Throws NullPointerException with the given message when the companion method returns null.
  public static Components components$app_release(RootBuilder.Module.Companion instance) {
    return Preconditions.checkNotNull(
        instance.components$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
