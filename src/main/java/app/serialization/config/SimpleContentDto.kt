/*
 * Serializable content record whose four fields all default to null.
 */
package app.serialization.config

import kotlinx.serialization.Serializable

@Serializable
data class SimpleContentDto(
  val label: String?=null,
  val id: Long?=null,
  val type: String?=null,
  val sid: String?=null ){

}
