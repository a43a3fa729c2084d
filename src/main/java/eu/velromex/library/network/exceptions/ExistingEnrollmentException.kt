package eu.velromex.library.network.exceptions

/**
 * Shared singleton returned by parseErrorMessage for server error "existing_enrolment".
 */
object ExistingEnrollmentException : GenericException()
