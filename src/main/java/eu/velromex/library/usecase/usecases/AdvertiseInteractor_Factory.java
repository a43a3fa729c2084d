/*
 * Builds AdvertiseInteractor objects under Dagger's Factory contract. Each get() asks the stored
 * javax.inject Provider for an AdvertiseRepository and passes it to newInstance, which calls the
 * interactor constructor. The static create wraps a provider the same way the constructor does.
 */
package eu.velromex.library.usecase.usecases;

import dagger.internal.Factory;

import eu.velromex.library.repository.repos.AdvertiseRepository;

import javax.inject.Provider;

public final class AdvertiseInteractor_Factory implements Factory<AdvertiseInteractor> {
  private final Provider<AdvertiseRepository> advertiseRepositoryProvider;

  public AdvertiseInteractor_Factory(Provider<AdvertiseRepository> advertiseRepositoryProvider) {
    this.advertiseRepositoryProvider = advertiseRepositoryProvider;
  }

  @Override
  public AdvertiseInteractor get() {
    // The provider is asked again on every call, so each call returns a new interactor; whether
    // the repositories are shared depends on the provider, not on this class.
    return newInstance(advertiseRepositoryProvider.get());
  }

  public static AdvertiseInteractor_Factory create(Provider<AdvertiseRepository> advertiseRepositoryProvider) {
    return new AdvertiseInteractor_Factory(advertiseRepositoryProvider);
  }

  public static AdvertiseInteractor newInstance(AdvertiseRepository advertiseRepository) {
    return new AdvertiseInteractor(advertiseRepository);
  }
}
