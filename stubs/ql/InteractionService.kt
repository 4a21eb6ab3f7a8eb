// ql.InteractionService, ql.InteractionServiceImpl: the stories kit's record of the user's viewing
// session (com.torsano.data.settings.InteractionService), under the names the story player uses.
package ql

typealias InteractionService = com.torsano.data.settings.InteractionService

typealias InteractionServiceImpl = com.torsano.data.settings.InteractionService
