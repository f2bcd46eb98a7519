/*
 * Creates the sort relay by calling the module companion's sortByRelay$app_release, with no
 * inputs. Nothing is cached here, so two calls to get run the module method twice; one shared
 * relay needs a caching wrapper around this factory.
 */
package com.fenletor.pos.ribs.dine_in;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DineInBuilder_Module_Companion_SortByRelay$app_releaseFactory implements Factory<Relay<DineInInteractor.Sorting>> {
  private final DineInBuilder.Module.Companion module;

  public DineInBuilder_Module_Companion_SortByRelay$app_releaseFactory(
      DineInBuilder.Module.Companion module) {
    this.module = module;
  }

  @Override
  public Relay<DineInInteractor.Sorting> get() {
    return sortByRelay$app_release(module);
  }

  public static DineInBuilder_Module_Companion_SortByRelay$app_releaseFactory create(
      DineInBuilder.Module.Companion module) {
    return new DineInBuilder_Module_Companion_SortByRelay$app_releaseFactory(module);
  }

  /**
   * A null relay from the module throws NullPointerException with this message.
   */
  public static Relay<DineInInteractor.Sorting> sortByRelay$app_release(
      DineInBuilder.Module.Companion instance) {
    return Preconditions.checkNotNull(instance.sortByRelay$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
