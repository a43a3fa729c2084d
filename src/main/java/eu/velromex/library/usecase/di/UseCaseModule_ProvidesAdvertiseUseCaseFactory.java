/*
 * Builds an AdvertiseUseCase from one AdvertiseRepository by calling
 * UseCaseModule.providesAdvertiseUseCase. As a Factory, get() asks advertiseRepositoryProvider for
 * a repository and passes it through the static method. DaggerUseCaseComponent instead calls that
 * static method directly with a repository it fetched itself.
 */
package eu.velromex.library.usecase.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.repository.repos.AdvertiseRepository;
import eu.velromex.library.usecase.usecases.AdvertiseUseCase;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesAdvertiseUseCaseFactory implements Factory<AdvertiseUseCase> {
  private final UseCaseModule module;

  private final Provider<AdvertiseRepository> advertiseRepositoryProvider;

  public UseCaseModule_ProvidesAdvertiseUseCaseFactory(UseCaseModule module,
      Provider<AdvertiseRepository> advertiseRepositoryProvider) {
    this.module = module;
    this.advertiseRepositoryProvider = advertiseRepositoryProvider;
  }

  @Override
  public AdvertiseUseCase get() {
    // Nothing is cached: each call fetches a repository and asks the module for a new result.
    return providesAdvertiseUseCase(module, advertiseRepositoryProvider.get());
  }

  public static UseCaseModule_ProvidesAdvertiseUseCaseFactory create(UseCaseModule module,
      Provider<AdvertiseRepository> advertiseRepositoryProvider) {
    return new UseCaseModule_ProvidesAdvertiseUseCaseFactory(module, advertiseRepositoryProvider);
  }

  public static AdvertiseUseCase providesAdvertiseUseCase(UseCaseModule module,
      AdvertiseRepository advertiseRepository) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providesAdvertiseUseCase(advertiseRepository));
  }
}
