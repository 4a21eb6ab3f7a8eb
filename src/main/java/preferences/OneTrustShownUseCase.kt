package preferences

import consent.ConsentRepository

/** Whether the consent (OneTrust) banner was shown: the repository's data source holds it. */
class OneTrustShownUseCase(val repository: ConsentRepository)
