/*
 * Builds SystemServicesInteractor objects for Dagger's Factory contract. A single javax.inject
 * Provider for SystemRepository is stored once, and each get() fetches a repository from it and
 * passes it to newInstance, which calls the interactor constructor.
 */
package eu.velromex.library.usecase.usecases;

import dagger.internal.Factory;

import eu.velromex.library.repository.repos.SystemRepository;

import javax.inject.Provider;

public final class SystemServicesInteractor_Factory implements Factory<SystemServicesInteractor> {
  private final Provider<SystemRepository> systemRepositoryProvider;

  public SystemServicesInteractor_Factory(Provider<SystemRepository> systemRepositoryProvider) {
    this.systemRepositoryProvider = systemRepositoryProvider;
  }

  @Override
  public SystemServicesInteractor get() {
    // Every call builds a new interactor, and the provider alone decides whether the repository
    // instance is reused.
    return newInstance(systemRepositoryProvider.get());
  }

  public static SystemServicesInteractor_Factory create(Provider<SystemRepository> systemRepositoryProvider) {
    return new SystemServicesInteractor_Factory(systemRepositoryProvider);
  }

  public static SystemServicesInteractor newInstance(SystemRepository systemRepository) {
    return new SystemServicesInteractor(systemRepository);
  }
}
