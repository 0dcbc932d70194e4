package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vellatia.exam.glide.OkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's single AppGlideModule (see the indexer
 * in com.bumptech.glide.annotation.compiler): Glide loads this class by name at start and hands it
 * the calls of OkHttpGlideModule.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final OkHttpGlideModule appGlideModule;

  /**
   * Takes a Context because Glide builds it with one; the module itself needs none.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new OkHttpGlideModule();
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
    // Left to the module, which decides whether Glide also reads modules from the manifest.
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // Empty: no library module is excluded.
    return Collections.emptySet();
  }
}
