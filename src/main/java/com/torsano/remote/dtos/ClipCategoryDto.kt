/*
 * A clip's category id and name, each empty when absent from the JSON.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class ClipCategoryDto(val id: String = "", val name: String = "")
