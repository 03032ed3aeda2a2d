package app.di;

public final class AppProviderFactory implements j.a.a_2 {

 public AppProviderFactory(AppModule module) {
 }

 /**
  * Returns a new factory on every call; nothing is cached.
  */
 public static AppProviderFactory create(AppModule module) {
  return new AppProviderFactory(module);
 }
}
