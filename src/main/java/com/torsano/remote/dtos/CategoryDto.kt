/*
 * A category as the backend sends it, with every field empty when absent. toEntity maps it to
 * Category.
 */
package com.torsano.remote.dtos

import com.torsano.domain.entities.Category
import kotlinx.serialization.Serializable

@Serializable
data class CategoryDto(val id: String = "", val name: String = "", val type: String = "") {
    fun toEntity() = Category(id, name, type)
}
