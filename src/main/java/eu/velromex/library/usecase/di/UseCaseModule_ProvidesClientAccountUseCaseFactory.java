/*
 * Turns a client order repository and a client account repository into a ClientAccountUseCase via
 * UseCaseModule.providesClientAccountUseCase. The factory keeps one Provider per repository and
 * resolves both on each get(), then hands them to the static providesClientAccountUseCase. That
 * static method is also the entry DaggerUseCaseComponent calls, with repositories taken from its
 * RepositoryComponent.
 */
package eu.velromex.library.usecase.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.velromex.library.repository.repos.ClientAccountRepository;
import eu.velromex.library.repository.repos.ClientOrderRepository;
import eu.velromex.library.usecase.usecases.ClientAccountUseCase;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesClientAccountUseCaseFactory implements Factory<ClientAccountUseCase> {
  private final UseCaseModule module;

  private final Provider<ClientOrderRepository> clientOrderRepositoryProvider;

  private final Provider<ClientAccountRepository> clientAccountRepositoryProvider;

  public UseCaseModule_ProvidesClientAccountUseCaseFactory(UseCaseModule module,
      Provider<ClientOrderRepository> clientOrderRepositoryProvider,
      Provider<ClientAccountRepository> clientAccountRepositoryProvider) {
    this.module = module;
    this.clientOrderRepositoryProvider = clientOrderRepositoryProvider;
    this.clientAccountRepositoryProvider = clientAccountRepositoryProvider;
  }

  @Override
  public ClientAccountUseCase get() {
    // Arguments are evaluated left to right, so the order repository is requested before the
    // account repository. The factory keeps neither, so repeated calls resolve both again.
    return providesClientAccountUseCase(module, clientOrderRepositoryProvider.get(), clientAccountRepositoryProvider.get());
  }

  public static UseCaseModule_ProvidesClientAccountUseCaseFactory create(UseCaseModule module,
      Provider<ClientOrderRepository> clientOrderRepositoryProvider,
      Provider<ClientAccountRepository> clientAccountRepositoryProvider) {
    return new UseCaseModule_ProvidesClientAccountUseCaseFactory(module, clientOrderRepositoryProvider, clientAccountRepositoryProvider);
  }

  public static ClientAccountUseCase providesClientAccountUseCase(UseCaseModule module,
      ClientOrderRepository clientOrderRepository, ClientAccountRepository clientAccountRepository) {
    // Parameter order, order repository then account repository, must match the module method; a
    // null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providesClientAccountUseCase(clientOrderRepository, clientAccountRepository));
  }
}
