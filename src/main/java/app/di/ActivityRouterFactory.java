/*
 * A Provider that returns the same ActivityModule on every get(); create(module) is a static
 * shortcut for the constructor.
 */
package app.di;

import javax.inject.Provider;

public final class ActivityRouterFactory implements Provider<ActivityModule> {

 private final ActivityModule module;

 public ActivityRouterFactory(ActivityModule module) {
  this.module = module;
 }

 /**
  * Provides the module it was made with.
  */
 @Override
 public ActivityModule get() {
  return module;
 }

 public static ActivityRouterFactory create(ActivityModule module) {
  return new ActivityRouterFactory(module);
 }
}
