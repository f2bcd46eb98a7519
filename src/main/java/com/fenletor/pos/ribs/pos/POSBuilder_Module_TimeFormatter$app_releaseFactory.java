/*
 * Supplies a threeten DateTimeFormatter to the Dagger graph by asking the Context provider for a
 * Context on each get() call and passing that Context to
 * POSBuilder.Module.timeFormatter$app_release.
 */
package com.fenletor.pos.ribs.pos;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.threeten.bp.format.DateTimeFormatter;

public final class POSBuilder_Module_TimeFormatter$app_releaseFactory implements Factory<DateTimeFormatter> {
  private final Provider<Context> contextProvider;

  public POSBuilder_Module_TimeFormatter$app_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DateTimeFormatter get() {
    return timeFormatter$app_release(contextProvider.get());
  }

  public static POSBuilder_Module_TimeFormatter$app_releaseFactory create(Provider<Context> contextProvider) {
    return new POSBuilder_Module_TimeFormatter$app_releaseFactory(contextProvider);
  }

  /**
   * Callable without a factory instance; if the module method returns null this throws
   * NullPointerException with the given message instead of handing null to a consumer.
   */
  public static DateTimeFormatter timeFormatter$app_release(Context context) {
    return Preconditions.checkNotNull(POSBuilder.Module.timeFormatter$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
