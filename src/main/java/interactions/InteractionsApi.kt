package interactions

/**
 * Interface to declare API calls for interactions. The interactions are read and saved through
 * their repository and the local status table; no remote call is declared until a caller names one.
 */
interface InteractionsApi
