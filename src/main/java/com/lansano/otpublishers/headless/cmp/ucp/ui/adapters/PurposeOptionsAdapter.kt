/*
 * Binds a list of purpose options as check boxes or as radio buttons, depending on purposeType,
 * and sets each control's starting state from the consent stored in the data handler. Taps go to
 * OptionClickListener, which writes back through ucPurposesDataHandler and updates
 * selectedPosition. For radio buttons, that field then takes precedence over stored consent on
 * every later bind. The enabled flag enables or disables both controls on every row.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.PurposesDataHandler
import com.lansano.otpublishers.headless.UI.DataModels.PurposeOption
import com.lansano.otpublishers.headless.UI.PurposeSelectionListener
import com.telvidor.main.R

class PurposeOptionsAdapter(
    val otUcPurposesOptionsModelArrayList: ArrayList<PurposeOption>,
    val purposeType: String?,
    val ucPurposesDataHandler: PurposesDataHandler,
    val enabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PurposeSelectionListener {

    val optionType: String = "customPrefOptionType"
    /**
     * -1 means no radio option has been tapped in this adapter yet, so stored consent decides
     * which radio button is checked.
     */
    var selectedPosition: Int = -1

    override fun notifySelected(position: Int) {
        throw NullPointerException()
    }

    override fun getItemCount() = otUcPurposesOptionsModelArrayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SelectionViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.ot_uc_purposes_options_item, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectionViewHolder).apply viewHolder@{
            // Rows are indexed by the holder's adapterPosition, not by the position parameter.
            val pos = adapterPosition
            checkBox.isEnabled = enabled
            radioButton.isEnabled = enabled

            if (optionType == "customPrefOptionType") {
                if ("CHECKBOXES" == purposeType) {
                    // Check box rows hide the radio button. If purposeType is neither value,
                    // visibility is left as the layout sets it.
                    radioButton.visibility = View.GONE
                    checkBox.apply {
                        visibility = View.VISIBLE
                        text = otUcPurposesOptionsModelArrayList[pos].optionText
                        // An option is checked only when its optionId, purposeId and topicId are
                        // all non-null and the handler reports consent 1 for them. Any null id, or
                        // any other consent value, leaves it unchecked.
                        isChecked = otUcPurposesOptionsModelArrayList[pos].optionId?.let {
                            val purposeId = otUcPurposesOptionsModelArrayList[pos].purposeId
                            val topicId = otUcPurposesOptionsModelArrayList[pos].topicId
                            purposeId != null && topicId != null &&
                                ucPurposesDataHandler.getOptionConsent(
                                    it,
                                    purposeId,
                                    topicId
                                ) == 1
                        } ?: false
                        setOnClickListener(
                            OptionClickListener(
                                this@viewHolder,
                                this@PurposeOptionsAdapter,
                                pos,
                                1
                            )
                        )
                    }
                } else if ("BUTTONS" == purposeType) {
                    radioButton.apply {
                        text = otUcPurposesOptionsModelArrayList[pos].optionText
                        tag = pos
                        checkBox.visibility = View.GONE
                        visibility = View.VISIBLE
                        // Stored consent is used only until a tap sets selectedPosition. After
                        // that, only the selected row is checked, which keeps a single radio
                        // button checked across rebinds.
                        isChecked = if (selectedPosition == -1) {
                            otUcPurposesOptionsModelArrayList[pos].optionId?.let {
                                val purposeId = otUcPurposesOptionsModelArrayList[pos].purposeId
                                val topicId = otUcPurposesOptionsModelArrayList[pos].topicId
                                purposeId != null && topicId != null &&
                                    ucPurposesDataHandler.getOptionConsent(
                                        it,
                                        purposeId,
                                        topicId
                                    ) == 1
                            } ?: false
                        } else {
                            pos == selectedPosition
                        }
                    }
                }
                // This listener is attached on every row, including check box rows where the radio
                // button is hidden.
                radioButton.setOnClickListener(
                    OptionClickListener(
                        this@viewHolder,
                        this@PurposeOptionsAdapter,
                        pos,
                        0
                    )
                )
            }
        }
    }
}
