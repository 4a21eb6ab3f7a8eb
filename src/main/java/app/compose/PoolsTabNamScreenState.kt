/*
 * Holds loading, error and widget data, and serves the widget list as its ItemSource items.
 */
package app.compose

import app.navigation7.ItemSource
import app.result2.ResultState

data class PoolsTabNamScreenState(
  val isLoading: Boolean,
  val error:ResultState?,
  val widgetDataList: List<Any>):ItemSource{
  override fun getItems(): List<Any> = widgetDataList

}
