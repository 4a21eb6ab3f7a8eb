package usecase

import auth.AuthRepository
import kotlinx.coroutines.flow.first

/** The signed-in user's id token from the token store (empty when none is stored). */
class GetIdTokenUseCase(repository: AuthRepository) : UseCase(repository) {
    override suspend fun execute(data: Any?): Any? = (repository as AuthRepository).secondaryStore.first()
}
