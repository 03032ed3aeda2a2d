package app.di;

public final class ActivityRouterFactory implements j.a.a_2 {

 public ActivityRouterFactory(ActivityModule module) {
 }

 /**
  * Returns a new factory on every call; nothing is cached.
  */
 public static ActivityRouterFactory create(ActivityModule module) {
  return new ActivityRouterFactory(module);
 }
}
