package ua.fenrivia.data.repository.database

/**
 * Provided by DataModule but requested by nothing; it has no members.
 */
class DatabaseRepository
