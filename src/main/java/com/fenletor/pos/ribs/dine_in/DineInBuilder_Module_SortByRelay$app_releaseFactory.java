/*
 * Supplies the Relay of DineInInteractor.Sorting values by calling
 * DineInBuilder.Module.sortByRelay$app_release, which takes no inputs.
 */
package com.fenletor.pos.ribs.dine_in;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DineInBuilder_Module_SortByRelay$app_releaseFactory implements Factory<Relay<DineInInteractor.Sorting>> {
  /**
   * The factory holds no state, so one shared instance serves every create() call. get() itself
   * does not cache and calls the module method each time.
   */
  private static final DineInBuilder_Module_SortByRelay$app_releaseFactory INSTANCE = new DineInBuilder_Module_SortByRelay$app_releaseFactory();

  @Override
  public Relay<DineInInteractor.Sorting> get() {
    return sortByRelay$app_release();
  }

  public static DineInBuilder_Module_SortByRelay$app_releaseFactory create() {
    return INSTANCE;
  }

  public static Relay<DineInInteractor.Sorting> sortByRelay$app_release() {
    return Preconditions.checkNotNull(DineInBuilder.Module.sortByRelay$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
