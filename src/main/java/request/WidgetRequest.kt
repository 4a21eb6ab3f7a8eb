package request

/** The request a screen's widgets load for (BaseViewModel.getRequest's value). */
typealias WidgetRequest = base.PropertyParser
