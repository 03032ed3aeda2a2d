package app.di;

public final class FragmentRouterFactory implements j.a.a_2 {

 public FragmentRouterFactory(FragmentModule module) {
 }

 /**
  * Returns a new factory on every call; nothing is cached.
  */
 public static FragmentRouterFactory create(FragmentModule module) {
  return new FragmentRouterFactory(module);
 }
}
