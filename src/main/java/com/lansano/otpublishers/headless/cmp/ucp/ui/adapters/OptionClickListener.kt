/*
 * Handles taps on one option row of the purpose options list and writes the choice both to the
 * data handler and to the option model's consentStatus. Mode 0 acts as a single choice: the tapped
 * option is opted in, every other option in the list is opted out, and the whole list is rebound.
 * Any other mode changes only the tapped option, to match its check box.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.View

// mode 0 handles the single-choice radio button, any other mode the multi-choice check box.
class OptionClickListener(
    val holder: SelectionViewHolder,
    val adapter: PurposeOptionsAdapter,
    val position: Int,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // For example, with three options and a tap on position 1, options 0 and 2 get consent
            // false and OPT_OUT, option 1 gets true and OPT_IN, and selectedPosition becomes 1.
            0 ->
                holder.radioButton.apply {
                    isChecked = true
                    adapter.selectedPosition = position
                    val id = adapter.otUcPurposesOptionsModelArrayList[position].purposeId
                    val topicId = adapter.otUcPurposesOptionsModelArrayList[position].topicId
                    adapter.ucPurposesDataHandler.setOptionConsent(
                        id,
                        adapter.otUcPurposesOptionsModelArrayList[position].optionId,
                        true
                    )

                    for (i in adapter.otUcPurposesOptionsModelArrayList.indices) {
                        if (i != position) {
                            val idOverride = adapter.otUcPurposesOptionsModelArrayList[i].purposeId
                            val topicIdOverride = adapter.otUcPurposesOptionsModelArrayList[i].topicId
                            adapter.ucPurposesDataHandler.setOptionConsent(
                                idOverride,
                                adapter.otUcPurposesOptionsModelArrayList[i].optionId,
                                false
                            )
                            adapter.otUcPurposesOptionsModelArrayList[i].consentStatus = "OPT_OUT"
                        }
                    }
                    // The chosen option's status becomes opt-in; the others were set to opt-out
                    // above along with their stored consent.
                    adapter.otUcPurposesOptionsModelArrayList[position].consentStatus = "OPT_IN"
                    // Rebinding is needed because onBindViewHolder, once selectedPosition is not
                    // -1, checks only the row at that position, so any radio button that was
                    // checked before is cleared.
                    adapter.notifyDataSetChanged()
                }

            else -> holder.apply {
                // A check box has already flipped its own state by the time its click listener
                // runs, so isChecked is the new value here. No rebind is needed because the box
                // already shows that value.
                if (this.checkBox.isChecked) {
                    val id = adapter.otUcPurposesOptionsModelArrayList[position].purposeId
                    val topicId = adapter.otUcPurposesOptionsModelArrayList[position].topicId
                    adapter.ucPurposesDataHandler.setOptionConsent(
                        id,
                        adapter.otUcPurposesOptionsModelArrayList[position].optionId,
                        true
                    )
                    adapter.otUcPurposesOptionsModelArrayList[position].consentStatus = "OPT_IN"
                } else {
                    val id = adapter.otUcPurposesOptionsModelArrayList[position].purposeId
                    val topicId = adapter.otUcPurposesOptionsModelArrayList[position].topicId
                    adapter.ucPurposesDataHandler.setOptionConsent(
                        id,
                        adapter.otUcPurposesOptionsModelArrayList[position].optionId,
                        false
                    )
                    adapter.otUcPurposesOptionsModelArrayList[position].consentStatus = "OPT_OUT"
                }
            }
        }
    }
}
