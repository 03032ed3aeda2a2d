package app.di;

public final class FragmentPresenterFactory implements j.a.a_2 {

 public FragmentPresenterFactory(FragmentModule module) {
 }

 /**
  * Returns a new factory on every call; nothing is cached.
  */
 public static FragmentPresenterFactory create(FragmentModule module) {
  return new FragmentPresenterFactory(module);
 }
}
