package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "existing_corporate".
 */
object ExistingCorporateException : GenericException()
