package datepicker

/** Told by SsoDatePicker of the date picked (UTC midnight, in milliseconds). */
interface DatePickerListener {
    fun onDateSelected(date: Long)
}
