package lm

/** Where the pages the user has read are kept. */
interface ReadStatusRepository
