/*
 * Dagger factory for the ScreenStack that POSBuilder.Module builds from POSView. get() resolves
 * the view, and the static method passes it to the module, throwing NullPointerException if the
 * module returns null.
 */
package com.fenletor.pos.ribs.pos;

import com.ralvato.ribsextensions.extensions.ScreenStack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class POSBuilder_Module_ScreenStack$app_releaseFactory implements Factory<ScreenStack> {
  // Resolved per get(); the factory holds only the provider and never a view of its own.
  private final Provider<POSView> viewProvider;

  public POSBuilder_Module_ScreenStack$app_releaseFactory(
      Provider<POSView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public ScreenStack get() {
    return screenStack$app_release(viewProvider.get());
  }

  public static POSBuilder_Module_ScreenStack$app_releaseFactory create(
      Provider<POSView> viewProvider) {
    return new POSBuilder_Module_ScreenStack$app_releaseFactory(viewProvider);
  }

  public static ScreenStack screenStack$app_release(POSView view) {
    return Preconditions.checkNotNull(
        POSBuilder.Module.screenStack$app_release(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
