/*
 * A clip's action from the backend. Missing fields decode as NONE and empty strings.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class ClipActionDto(val type: ActionTypeDto = ActionTypeDto.NONE, val url: String = "", val text: String = "")
