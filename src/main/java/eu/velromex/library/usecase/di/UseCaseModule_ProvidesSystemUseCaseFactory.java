/*
 * Wraps UseCaseModule.providesSystemUseCase, which turns a SystemRepository into a
 * SystemServicesUseCase. get() fetches the repository from its Provider and calls the static
 * providesSystemUseCase. DaggerUseCaseComponent calls that same method with getSystemRepository().
 */
package eu.velromex.library.usecase.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.repository.repos.SystemRepository;
import eu.velromex.library.usecase.usecases.SystemServicesUseCase;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesSystemUseCaseFactory implements Factory<SystemServicesUseCase> {
  private final UseCaseModule module;

  private final Provider<SystemRepository> systemRepositoryProvider;

  public UseCaseModule_ProvidesSystemUseCaseFactory(UseCaseModule module,
      Provider<SystemRepository> systemRepositoryProvider) {
    this.module = module;
    this.systemRepositoryProvider = systemRepositoryProvider;
  }

  @Override
  public SystemServicesUseCase get() {
    // No caching: each call fetches the repository again and asks the module anew.
    return providesSystemUseCase(module, systemRepositoryProvider.get());
  }

  public static UseCaseModule_ProvidesSystemUseCaseFactory create(UseCaseModule module,
      Provider<SystemRepository> systemRepositoryProvider) {
    return new UseCaseModule_ProvidesSystemUseCaseFactory(module, systemRepositoryProvider);
  }

  public static SystemServicesUseCase providesSystemUseCase(UseCaseModule module,
      SystemRepository systemRepository) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesSystemUseCase(systemRepository));
  }
}
