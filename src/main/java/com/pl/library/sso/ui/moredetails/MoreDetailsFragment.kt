/*
 * Shows a form of server-defined fields in a RecyclerView and keeps it in step with
 * MoreDetailsViewModel. The view model's uiState LiveData drives the screen. Content hands the
 * field list to the adapter's AsyncListDiffer and updates the submit button and error banner,
 * while the navigation states set a fragment result or leave the screen. Each view holder binds
 * one FormField subtype to its custom view and reports edits back to the view model, keyed by the
 * field's attributeName. The binding exists only between onCreateView and onDestroyView.
 */
package com.pl.library.sso.ui.moredetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionManager
import listener.CheckboxListener
import com.pl.library.sso.components.checkbox.SsoCheckboxView
import com.pl.library.sso.components.datepicker.SsoDatePicker
import com.pl.library.sso.components.dropdown.SsoDropDownView
import com.pl.library.sso.components.input.SsoInputFieldView
import com.pl.library.sso.core.domain.entities.FormField
import common.linked
import databinding.MoreDetailsBinding
import datepicker.DatePickerListener
import details.FormFieldSpacingItemDecoration
import details.MoreDetailsFragmentDirections
import details.ViewState
import listeners.DropDownListener
import keyboard.hideKeyboard
import viewmodel.SsoViewModelFactory
import x7.InputFieldListener
import res.R

internal class MoreDetailsFragment : Fragment() {

    private var _binding: MoreDetailsBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView, so
     * callbacks that can outlive the view must read _binding instead.
     */
    private val binding: MoreDetailsBinding get() = _binding!!

    private val moreDetailsAdapter by lazy {
        FormFieldAdapter()
    }

    /**
     * Scoped to this fragment; the factory gets the fragment and its arguments, so the view model
     * is built from the navigation arguments.
     */
    private val viewModel: MoreDetailsViewModel by viewModels {
        SsoViewModelFactory(this, arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MoreDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attach viewModel to fragment lifecycle.
        lifecycle.addObserver(viewModel)

        // Setup RecyclerView.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = moreDetailsAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addItemDecoration(FormFieldSpacingItemDecoration())
        }

        // Setup toolbar.
        binding.toolbar.setNavigationOnClickListener {
            // Hides the keyboard and pulls focus off any field before leaving the screen.
            clearFocus()

            findNavController().navigateUp()
        }

        binding.submitButton.setOnClickListener {
            // Same focus clearing as the back button, done before asking the view model to submit.
            clearFocus()

            viewModel.submitDetailsClicked()
        }

        // Observe view state to update UI components.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is ViewState.Content -> {
                    // The commit callback runs only after the diff has been applied, which can be
                    // after the view is gone. That is why it re-reads _binding and returns when it
                    // is null. The container is revealed with a transition the first time a list
                    // lands and is left alone on later updates.
                    moreDetailsAdapter.differ.submitList(uiState.ssoFields) {
                        val binding = _binding ?: return@submitList
                        if (binding.constraintContainer.visibility != View.VISIBLE) {
                            TransitionManager.beginDelayedTransition(view as ViewGroup)
                            binding.constraintContainer.visibility = View.VISIBLE
                        }
                    }
                    binding.submitButton.apply {
                        isEnabled = uiState.isSubmitEnabled
                        isLoading = uiState.isSubmitLoading
                    }

                    // True when the banner already matches the requested state, so no change is
                    // needed. For example, showGenericError=true with the banner VISIBLE gives
                    // true and nothing happens, while showGenericError=false with the banner
                    // VISIBLE gives false and the banner animates to GONE.
                    val shouldHideError = uiState.showGenericError == (binding.errorBanner.visibility == View.VISIBLE)
                    if (shouldHideError.not()) {
                        TransitionManager.beginDelayedTransition(view as ViewGroup)
                        binding.errorBanner.visibility = if (uiState.showGenericError) View.VISIBLE else View.GONE
                    }

                }
                is ViewState.NavigateNext -> {
                    // The result is posted under requestKey before navigating, so whichever
                    // destination listens for that key finds it waiting.
                    setFragmentResult(uiState.requestKey, uiState.result)
                    findNavController().navigate(uiState.deepLink)
                }
                ViewState.NavigateBack -> {
                    // Leaves through the generated doneAction direction rather than navigateUp,
                    // which the toolbar uses.
                    findNavController().navigate(MoreDetailsFragmentDirections.doneAction())
                }
            }
        }
    }

    private fun clearFocus() {
        hideKeyboard(requireContext(), binding.root)
        // Moving focus to the root takes it away from the focused input; this only takes effect if
        // the root view is focusable.
        binding.root.requestFocus()
    }

    /**
     * Declared inner so its view holders can reach the fragment's viewModel when wiring listeners.
     */
    inner class FormFieldAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val diffCallback = object : DiffUtil.ItemCallback<FormField>() {
            // Rows are matched by attributeName, so a field keeps its row across updates. A row is
            // rebound only when the whole FormField no longer equals its old value.
            override fun areItemsTheSame(oldItem: FormField, newItem: FormField): Boolean =
                oldItem.attributeName == newItem.attributeName

            override fun areContentsTheSame(oldItem: FormField, newItem: FormField): Boolean =
                oldItem == newItem
        }
        /**
         * All reads go through differ.currentList, which is only replaced once a background diff
         * has finished, so counts and positions always describe the same list.
         */
        val differ = AsyncListDiffer(this, diffCallback)

        override fun getItemCount(): Int = differ.currentList.size

        /**
         * Layout ids double as view-type keys. This when, the one in onBindViewHolder and the one
         * in onCreateViewHolder must list the same four types, or a row will fail to bind or cast.
         */
        override fun getItemViewType(position: Int): Int {
            return when (differ.currentList[position]) {
                is FormField.Text -> R.layout.item_more_details_input
                is FormField.DropDown -> R.layout.item_more_details_drop_down
                is FormField.Date -> R.layout.item_more_details_date
                is FormField.Checkbox -> R.layout.item_more_details_checkbox
                else -> throw IllegalArgumentException("Unsupported Custom Filed Type")
            }
        }

        /**
         * The view type is recomputed from the item, so each cast below matches the holder built
         * for that type in onCreateViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = differ.currentList[position] ?: return
            when (getItemViewType(position)) {
                R.layout.item_more_details_input -> (holder as TextFieldViewHolder).bind(item as FormField.Text)
                R.layout.item_more_details_drop_down -> (holder as DropDownFieldViewHolder).bind(item as FormField.DropDown)
                R.layout.item_more_details_date -> (holder as DateFieldViewHolder).bind(item as FormField.Date)
                R.layout.item_more_details_checkbox -> (holder as CheckboxFieldViewHolder).bind(item as FormField.Checkbox)
                else -> throw IllegalArgumentException("Unsupported Custom Filed Type")
            }
        }

        /**
         * The view-type key is only a tag here; each type inflates a different layout, such as
         * input_field_item for the item_more_details_input key.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                R.layout.item_more_details_input -> TextFieldViewHolder(inflater.inflate(R.layout.input_field_item, parent, false))
                R.layout.item_more_details_drop_down -> DropDownFieldViewHolder(
                    inflater.inflate(
                        R.layout.drop_down_field_item, parent, false
                    )
                )
                R.layout.item_more_details_date -> DateFieldViewHolder(inflater.inflate(R.layout.date_field_item, parent, false))
                R.layout.item_more_details_checkbox -> CheckboxFieldViewHolder(
                    inflater.inflate(R.layout.checkbox_field_item, parent, false)
                )
                else -> throw IllegalArgumentException("Unsupported Custom Filed Type")
            }
        }

        inner class TextFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val inputField: SsoInputFieldView = itemView.findViewById(R.id.inputFieldView)

            fun bind(inputEntity: FormField.Text) {
                inputField.apply {
                    // The listener is dropped before values are pushed in. Otherwise a recycled
                    // holder's old listener, still keyed to the previous row's attributeName,
                    // could report the model's own value as a user edit, and the fresh listener is
                    // attached only at the end.
                    inputFieldListener = null
                    value = inputEntity.value
                    title = inputEntity.label
                    hint = inputEntity.hint
                    toolTipText = inputEntity.tooltip
                    readOnly = inputEntity.isReadOnly
                    if (inputEntity.isMandatory) {
                        setStatusAppearance(R.attr.SsoRequiredStatus)
                        status = getString(R.string.sso_field_required)
                    } else {
                        setStatusAppearance(R.attr.SsoOptionalStatus)
                        status = getString(R.string.sso_field_optional)
                    }
                    // A non-empty error takes precedence, and the warning is shown as info only
                    // when there is no error.
                    if (inputEntity.error.isEmpty()) {
                        info = inputEntity.warning
                    } else {
                        showErrorMessage(inputEntity.error)
                    }
                    inputFieldListener = (InputFieldListener(onValueChanged = {
                        viewModel.onTextInputChanged(inputEntity.attributeName, it)
                    }))
                }
            }
        }

        inner class DropDownFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val dropDown: SsoDropDownView = itemView.findViewById(R.id.dropDownView)

            fun bind(dropDownFieldEntity: FormField.DropDown) {
                dropDown.apply {
                    // As with text fields, the selection listener is detached while the model's
                    // selection and options are applied.
                    dropDownListener = null
                    selection = dropDownFieldEntity.value
                    title = dropDownFieldEntity.label
                    hint = dropDownFieldEntity.hint
                    toolTipText = dropDownFieldEntity.tooltip
                    setReadOnly(dropDownFieldEntity.isReadOnly)
                    // The options list is replaced on every bind, since a recycled view may still
                    // hold another field's choices.
                    setData(dropDownFieldEntity.options)
                    if (dropDownFieldEntity.isMandatory) {
                        setStatusAppearance(R.attr.SsoRequiredStatus)
                        status = getString(R.string.sso_field_required)
                    } else {
                        setStatusAppearance(R.attr.SsoOptionalStatus)
                        status = getString(R.string.sso_field_optional)
                    }
                    if (dropDownFieldEntity.error.isEmpty()) {
                        info = dropDownFieldEntity.warning
                    } else {
                        showError(dropDownFieldEntity.error)
                    }
                    dropDownListener = (DropDownListener(onItemSelected = {
                        viewModel.onDropDownSelected(dropDownFieldEntity.attributeName, it)
                    }))
                }
            }
        }

        inner class DateFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val datePicker: SsoDatePicker = itemView.findViewById(R.id.datePickerView)

            fun bind(dateEntity: FormField.Date) {
                datePicker.apply {
                    // Detached so that setting the date below is not reported back as a user
                    // selection.
                    datePickerListener = null
                    formatter = dateEntity.displayFormat
                    date = dateEntity.asJavaDate()
                    title = dateEntity.label
                    hint = dateEntity.hint
                    toolTipText = dateEntity.tooltip
                    readOnly = dateEntity.isReadOnly
                    if (dateEntity.isMandatory) {
                        setStatusAppearance(R.attr.SsoRequiredStatus)
                        status = getString(R.string.sso_field_required)
                    } else {
                        setStatusAppearance(R.attr.SsoOptionalStatus)
                        status = getString(R.string.sso_field_optional)
                    }
                    if (dateEntity.error.isEmpty()) {
                        info = dateEntity.warning
                    } else {
                        showError(dateEntity.error)
                    }
                    // The picked date reaches the view model as a Long, together with the field's
                    // attributeName.
                    datePickerListener = (object : DatePickerListener {
                        override fun onDateSelected(date: Long) {
                            viewModel.onDateSelected(dateEntity.attributeName, date)
                        }
                    })
                }
            }
        }
    }

    /**
     * Nested in the fragment rather than the adapter, but built and bound the same way through
     * onCreateViewHolder and onBindViewHolder.
     */
    inner class CheckboxFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val checkbox: SsoCheckboxView = itemView.findViewById(R.id.checkboxView)

        fun bind(checkboxFieldEntity: FormField.Checkbox) {
            checkbox.apply {
                // The listener is cleared before checked is set from the model, so restoring the
                // state on rebind does not fire a callback.
                checkboxListener = null
                checked = checkboxFieldEntity.isTrue()
                // The label is passed through linked with the item's context, and the resulting
                // spannable text is what the checkbox displays.
                spannableText = checkboxFieldEntity.label.linked(itemView.context)
                checkboxListener = (CheckboxListener {
                    viewModel.onCheckboxChecked(checkboxFieldEntity.attributeName, it)
                })
                readOnly = checkboxFieldEntity.isReadOnly
                if (checkboxFieldEntity.isMandatory) {
                    setStatusAppearance(R.attr.SsoRequiredStatus)
                    status = getString(R.string.sso_field_required)
                } else {
                    setStatusAppearance(R.attr.SsoOptionalStatus)
                    status = getString(R.string.sso_field_optional)
                }
                // Checkboxes show no warning. An empty error clears any error left over from the
                // row this view showed before recycling.
                if (checkboxFieldEntity.error.isEmpty()) {
                    clearError()
                } else {
                    error = checkboxFieldEntity.error
                }
            }
        }
    }
}
