/*
 * Shows the SDKs of the purpose groups given in the arguments as a scrolling list, each row with a
 * name, a description and a consent switch. onCreateView hands the SDK instance and group ids to
 * the view model and then calls h(), which builds the rows and posts them to r. Each posting
 * replaces the list's adapter with a fresh SdkRows. Flipping a switch goes straight to
 * updateSDKConsentStatus on sdk.
 */
package com.lansano.otpublishers.headless.UI.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.BaseConsentFragment
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.DataModels.SdkListItem
import com.lansano.otpublishers.headless.UI.DataModels.SdkToggleState
import com.lansano.otpublishers.headless.UI.viewmodel.ViewModelFactory
import com.lansano.otpublishers.headless.UI.viewmodel.SdkListViewModel

/**
 * The SDK list sheet: the SDKs of the purposes it is opened for (all when none), each with its
 * switch, as its view model [R] lists them (built by the kit's [ViewModelFactory], type 0). A
 * switch hands the change to [sdk], which the preference centre's save stores.
 */
class SdkListFragment : BaseConsentFragment() {
    /**
     * Must be set before the view is created. When null, h() outside a CMP build returns without
     * posting rows; in a CMP build every status reads -1, so no switch shows. Switch changes are
     * then dropped.
     */
    var sdk: OTPublishersHeadlessSDK? = null

    /** The SDK list's view model. */
    val R: Lazy<SdkListViewModel> = createViewModelLazy(
        SdkListViewModel::class,
        { viewModelStore },
        factoryProducer = { ViewModelFactory(requireActivity().application, 0) as ViewModelProvider.Factory }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(com.telvidor.main.R.layout.ot_sdk_list_fragment, container, false)
        val viewModel = R.value
        viewModel.d = sdk
        // Only a present argument replaces q. Otherwise q keeps its earlier value, empty at first.
        arguments?.getStringArrayList(ARG_PURPOSES)?.let { viewModel.q.value = it }
        val list = view.findViewById<RecyclerView>(com.telvidor.main.R.id.sdk_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        viewModel.r.observe(viewLifecycleOwner) { list.adapter = SdkRows(it) }
        // Runs after d and q are set, since h() reads both to pick the groups and statuses.
        viewModel.h()
        return view
    }

    private inner class SdkRows(val rows: List<SdkListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(com.telvidor.main.R.layout.ot_sdk_list_item, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            holder.itemView.findViewById<TextView>(com.telvidor.main.R.id.sdk_name).text = row.b
            holder.itemView.findViewById<TextView>(com.telvidor.main.R.id.sdk_description).text = row.c.orEmpty()
            val toggle = holder.itemView.findViewById<SwitchCompat>(com.telvidor.main.R.id.sdk_consent_toggle)
            toggle.visibility = if (row.d == SdkToggleState.NoToggle) View.GONE else View.VISIBLE
            // Clearing the listener first stops the setter below from reporting a recycled
            // holder's change against the previous row's SDK id.
            toggle.setOnCheckedChangeListener(null)
            // Deny and NoToggle both leave the switch unchecked, but NoToggle rows are hidden
            // above.
            toggle.isChecked = row.d == SdkToggleState.Grant
            toggle.setOnCheckedChangeListener { _, checked -> sdk?.updateSDKConsentStatus(row.a, checked) }
        }
    }

    companion object {
        /** The purpose group ids whose SDKs the list shows. */
        const val ARG_PURPOSES = "OT_GROUP_ID_LIST"
    }
}
