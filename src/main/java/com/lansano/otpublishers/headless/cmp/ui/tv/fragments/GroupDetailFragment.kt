package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.TVUI.adapter.ChildGroupAdapter
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GroupAdapterListener
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.GroupListAdapter
import com.lansano.otpublishers.headless.cmp.ui.datamodels.GroupDataModel
import com.telvidor.main.R
import helpers.ConsentUtils
import org.json.JSONObject

/**
 * The TV preference centre's detail pane: the selected group's name and description and, for a
 * purpose group (one with a "groupId"), its consent switch, which changes the choice held by [sdk]
 * until the preference centre's confirm saves it. The header rows (alert notice, partners link)
 * have no switch. A group with IAB illustrations links to them ([showDetailsDialog]); a group's
 * subgroups ("children") are listed below, each opening its own detail sheet
 * ([TvGroupDetailFragment]).
 */
class GroupDetailFragment : Fragment(), GroupAdapterListener {
    var groupDetails: JSONObject? = null
    var eventListener: UiEventListener? = null
    var parentListFragment: ConsentListFragment? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var cmpData: GroupDataModel? = null
    var uiProperty: PcDataHolder? = null

    private var consentSwitch: SwitchCompat? = null
    private var childAdapter: ChildGroupAdapter? = null

    /**
     * The group shown and the views the focus enters the pane at (the switch, the illustrations
     * link, the subgroups; for the partners link row, which has none, the pane), under the names
     * [TvLifecycleResumeObserver] reads.
     */
    val groupObject: JSONObject? get() = groupDetails
    val partnerslinkView: View? get() = view
    var firstFocusView: View? = null
    var secondFocusView: View? = null
    var thirdFocusView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ot_pc_group_detail_tv, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        consentSwitch = view.findViewById(R.id.ot_tv_group_detail_consent)
        firstFocusView = consentSwitch
        secondFocusView = view.findViewById(R.id.list_of_policy_link_tv)
        thirdFocusView = view.findViewById(R.id.tv_subgroup_list)
        refreshGroupDetails()
    }

    /** Shows [groupDetails] again, as the choice now stands. */
    fun refreshGroupDetails() {
        val view = view ?: return
        val group = groupDetails ?: return
        val name = view.findViewById<TextView>(R.id.ot_tv_group_detail_name)
        val description = view.findViewById<TextView>(R.id.ot_tv_group_detail_desc)
        name.text = group.optString("groupName")
        description.text = group.optString("groupDescription")
        ConsentUtils.setTextColor(name, uiProperty?.summaryTitleProperty?.e)
        ConsentUtils.setTextColor(description, uiProperty?.summaryDescriptionProperty?.e)
        val illustrations = view.findViewById<View>(R.id.list_of_policy_link_tv)
        illustrations.visibility = if ((group.optJSONArray("iabIllustrations")?.length() ?: 0) > 0) View.VISIBLE else View.GONE
        illustrations.setOnClickListener { showDetailsDialog() }
        val subgroups = view.findViewById<RecyclerView>(R.id.tv_subgroup_list)
        val children = group.optJSONArray("children")
        val model = cmpData
        val childSdk = sdk
        childAdapter = if (children != null && children.length() > 0 && model != null && childSdk != null) {
            ChildGroupAdapter(children, requireContext(), childSdk, this, model)
        } else {
            null
        }
        subgroups.layoutManager = LinearLayoutManager(requireContext())
        subgroups.adapter = childAdapter
        subgroups.visibility = if (childAdapter == null) View.GONE else View.VISIBLE
        val switch = consentSwitch ?: return
        val groupId = group.optString("groupId")
        val headlessSdk = sdk
        switch.setOnCheckedChangeListener(null)
        if (groupId.isEmpty() || headlessSdk == null) {
            switch.visibility = View.GONE
            return
        }
        switch.visibility = View.VISIBLE
        switch.isChecked = headlessSdk.getPurposeConsentLocal(groupId) == 1
        switch.setOnCheckedChangeListener { _, checked -> headlessSdk.updatePurposeConsent(groupId, checked) }
    }

    /** Opens the group's IAB illustrations in a sheet docked to the right. */
    fun showDetailsDialog() {
        val existing = childFragmentManager.findFragmentByTag("right_docked_dialog")
        if (existing != null && existing.isAdded) return
        IabIllustrationDetailsFragment().apply {
            arguments = Bundle().apply { putString("TVIllustration", "GroupDetails") }
            groupObject = groupDetails
            detailsData = cmpData
        }.show(childFragmentManager, "right_docked_dialog")
    }

    /** Moves the focus into the pane: to the switch where the group has one. */
    fun requestDetailFocus() {
        val switch = consentSwitch
        if (switch != null && switch.visibility == View.VISIBLE) switch.requestFocus() else view?.requestFocus()
    }

    /** The pane resumed with the focus to go back into it. */
    fun refreshFocus() = requestDetailFocus()

    override fun onListRefreshed() {
        childAdapter?.notifyDataSetChanged()
    }

    /** Opens the chosen subgroup in its detail sheet, docked to the right. */
    override fun onItemSelected(position: Int) {
        val adapter = childAdapter ?: return
        val child = adapter.children?.optJSONObject(position) ?: return
        TvGroupDetailFragment().apply {
            groupJson = child
            groupModel = cmpData
            sdk = this@GroupDetailFragment.sdk
            listAdapterHolder = GroupListAdapter(adapter)
        }.show(childFragmentManager, "OT_GROUP_DETAIL")
    }

    /** A subgroup's sheet closed: its row shows the choice as it now stands. */
    override fun onPurposeChanged(position: Int, consentGiven: Boolean, legitInterestGiven: Boolean) {
        childAdapter?.notifyDataSetChanged()
    }
}
