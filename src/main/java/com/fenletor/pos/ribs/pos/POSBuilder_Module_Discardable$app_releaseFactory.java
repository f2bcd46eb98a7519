/*
 * Dagger factory for the discardable Boolean BehaviorRelay: get() and the static method both call
 * POSBuilder.Module.discardable$app_release() and turn a null result into a NullPointerException.
 * It takes no dependencies, so create() hands out one shared instance.
 */
package com.fenletor.pos.ribs.pos;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class POSBuilder_Module_Discardable$app_releaseFactory implements Factory<BehaviorRelay<Boolean>> {
  private static final POSBuilder_Module_Discardable$app_releaseFactory INSTANCE = new POSBuilder_Module_Discardable$app_releaseFactory();

  @Override
  public BehaviorRelay<Boolean> get() {
    return discardable$app_release();
  }

  public static POSBuilder_Module_Discardable$app_releaseFactory create() {
    return INSTANCE;
  }

  // Keeps no result, so each call reaches the module again.
  public static BehaviorRelay<Boolean> discardable$app_release() {
    return Preconditions.checkNotNull(
        POSBuilder.Module.discardable$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
