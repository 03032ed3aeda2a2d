/*
 * A Provider that returns the same FragmentModule on every get(); create(module) is a static
 * shortcut for the constructor.
 */
package app.di;

import javax.inject.Provider;

public final class FragmentRouterFactory implements Provider<FragmentModule> {

 private final FragmentModule module;

 public FragmentRouterFactory(FragmentModule module) {
  this.module = module;
 }

 /**
  * Provides the module it was made with.
  */
 @Override
 public FragmentModule get() {
  return module;
 }

 public static FragmentRouterFactory create(FragmentModule module) {
  return new FragmentRouterFactory(module);
 }
}
