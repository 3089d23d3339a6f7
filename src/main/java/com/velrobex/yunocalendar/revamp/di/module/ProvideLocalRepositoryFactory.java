/*
 * Binds LocalFileDataSource for Dagger through AppModule.provideLocalRepository. get asks
 * localDataSourceProvider for a LocalFileDataSourceImpl, and provideInstance hands it to the
 * static provideLocalRepository, which calls the module and rejects a null result. The module
 * returns its argument unchanged, so how localDataSourceProvider is scoped decides whether the
 * file data source is shared.
 */
package com.velrobex.yunocalendar.revamp.di.module;

import com.velrobex.yunocalendar.revamp.data.local.file.LocalFileDataSource;
import com.velrobex.yunocalendar.revamp.data.local.file.LocalFileDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvideLocalRepositoryFactory implements Factory<LocalFileDataSource> {
  private final AppModule module;

  private final Provider<LocalFileDataSourceImpl> localDataSourceProvider;

  public ProvideLocalRepositoryFactory(AppModule module,
      Provider<LocalFileDataSourceImpl> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public LocalFileDataSource get() {
    return provideInstance(module, localDataSourceProvider);
  }

  public static LocalFileDataSource provideInstance(AppModule module,
      Provider<LocalFileDataSourceImpl> localDataSourceProvider) {
    return provideLocalRepository(module, localDataSourceProvider.get());
  }

  public static ProvideLocalRepositoryFactory create(AppModule module,
      Provider<LocalFileDataSourceImpl> localDataSourceProvider) {
    return new ProvideLocalRepositoryFactory(module, localDataSourceProvider);
  }

  public static LocalFileDataSource provideLocalRepository(AppModule instance,
      LocalFileDataSourceImpl localData) {
    // checkNotNull throws NullPointerException with the given message when the module returns
    // null; otherwise the same object is passed back typed as the interface.
    return Preconditions.checkNotNull(instance.provideLocalRepository(localData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
