/*
 * Builds a component from an AppModule. The builder requires a non-null module, and construction
 * wraps AppProviderFactory in a DoubleCheck provider without keeping it. The result serves as the
 * ActivityDependencies that both the activity and fragment builders require.
 */
package app.injection;

import app.di.AppModule;
import app.di.AppProviderFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ModuleComponentImpl implements ActivityDependencies {

  public ModuleComponentImpl(ModuleComponentBuilder builder) {
    initialize(builder);
  }

  public final void initialize(final ModuleComponentBuilder builder) {
    // the scoped provider is created but not kept
    DoubleCheck.provider(AppProviderFactory.create(ModuleComponentBuilder.getModule(builder)));
  }

  public static ModuleComponentBuilder builder() {
    return new ModuleComponentBuilder();
  }

  public static final class ModuleComponentBuilder {
    public AppModule module;

    public static AppModule getModule(ModuleComponentBuilder builder) {
      return builder.module;
    }

    public ModuleComponentBuilder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Returns ActivityDependencies, so the result can be passed directly to either
     * setDependencies. Throws IllegalStateException naming AppModule if the module was never set.
     */
    public ActivityDependencies build() {
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new ModuleComponentImpl(this);
    }
  }
}
