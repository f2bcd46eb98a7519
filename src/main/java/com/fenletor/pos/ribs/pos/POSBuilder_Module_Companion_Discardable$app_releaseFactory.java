/*
 * Provides the discardable Boolean relay by calling the module companion's discardable$app_release
 * on every get(), turning a null result into NullPointerException. It caches nothing, so sharing
 * one relay depends on a caching wrapper such as DoubleCheck around this factory.
 */
package com.fenletor.pos.ribs.pos;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class POSBuilder_Module_Companion_Discardable$app_releaseFactory implements Factory<BehaviorRelay<Boolean>> {
  private final POSBuilder.Module.Companion module;

  public POSBuilder_Module_Companion_Discardable$app_releaseFactory(POSBuilder.Module.Companion module) {
    this.module = module;
  }

  @Override
  public BehaviorRelay<Boolean> get() {
    return discardable$app_release(module);
  }

  public static POSBuilder_Module_Companion_Discardable$app_releaseFactory create(POSBuilder.Module.Companion module) {
    return new POSBuilder_Module_Companion_Discardable$app_releaseFactory(module);
  }

  /**
   * Static form of the same call, usable without creating a factory instance.
   */
  public static BehaviorRelay<Boolean> discardable$app_release(POSBuilder.Module.Companion instance) {
    return Preconditions.checkNotNull(
        instance.discardable$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
