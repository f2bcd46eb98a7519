/*
 * Forwards each of Glide's module callbacks to one POSGlideModule created in the constructor, so
 * options and component registrations come from that module alone; manifest parsing follows the
 * module's own setting, and no module classes are excluded.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.fenletor.pos.glide.POSGlideModule;
import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's @GlideModule: Glide looks this class up
 * by name and applies POSGlideModule through it.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final POSGlideModule appGlideModule;

  /**
   * The context argument goes unused; the module is built with no arguments.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new POSGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  /**
   * An empty set leaves every other module class in place.
   */
  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
