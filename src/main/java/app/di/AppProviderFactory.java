/*
 * A Provider that returns the same AppModule on every get(); create(module) is a shortcut for the
 * constructor.
 */
package app.di;

import javax.inject.Provider;

public final class AppProviderFactory implements Provider<AppModule> {

 private final AppModule module;

 public AppProviderFactory(AppModule module) {
  this.module = module;
 }

 /**
  * Provides the module it was made with.
  */
 @Override
 public AppModule get() {
  return module;
 }

 public static AppProviderFactory create(AppModule module) {
  return new AppProviderFactory(module);
 }
}
