package app.di;

public final class ActivityPresenterFactory implements j.a.a_2 {

 public ActivityPresenterFactory(ActivityModule module) {
 }

 /**
  * Returns a new factory on every call; nothing is cached.
  */
 public static ActivityPresenterFactory create(ActivityModule module) {
  return new ActivityPresenterFactory(module);
 }
}
