/*
 * Builds the purpose filter sheet. onCreateView loads the purposes from SdkDataStore, seeds the
 * set of chosen group ids from selectedPurposes, and shows one focusable check box per purpose.
 * Checking a box updates chosen and rebuilds selectedPurposes from it. The apply, clear and back
 * controls act only on a key that SdkUtils.mapKeyEvent maps to 21. pcData and vendorListProperty
 * are read when the view is created, so the companion fields must already be set then; if they are
 * not, the labels are left empty and the buttons are not styled.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jalrinia.SdkUtils
import bottomsheet.BaseConsentFragment
import colors.ColorMath
import com.lansano.otpublishers.headless.UI.TVUI.datautils.SdkDataStore
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogKeyListener
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder
import com.lansano.otpublishers.headless.UI.UIProperty.PcUiProperty
import com.telvidor.main.R
import helpers.ConsentUtils
import org.json.JSONObject

/**
 * The TV SDK list's purpose filter: a check box a stored purpose group that names SDKs, checked
 * while it is in [selectedPurposes]; apply hands the chosen groups to the list ([listener]'s
 * `updatePurposes`), clear unchecks them all, back closes the sheet.
 */
class VendorFilterFragment : BaseConsentFragment(), View.OnKeyListener {
    /**
     * Read as the starting selection, then replaced by a new list on every change, so the list the
     * caller passed in is not changed.
     */
    var selectedPurposes: ArrayList<JSONObject> = ArrayList()
    var listener: TvSdkListFragment? = null
    private var purposes: List<JSONObject> = emptyList()
    /**
     * Holds groupId strings, not objects. Two purposes with the same groupId are checked and
     * unchecked together. A purpose without a groupId has the id "".
     */
    private val chosen = HashSet<String>()
    lateinit var filterList: RecyclerView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(DialogShowListener(this@VendorFilterFragment, 0))
            setOnKeyListener(DialogKeyListener(this@VendorFilterFragment, 0))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ot_tv_purpose_filter, container, false)
        purposes = SdkDataStore.getInstance().loadPurposes(context)
        // Because chosen outlives the view, ids from an earlier onCreateView stay in it; the set
        // merges any repeats.
        chosen.addAll(selectedPurposes.map { it.optString("groupId") })
        view.findViewById<TextView>(R.id.ot_tv_filter_title).text = vendorListProperty?.filterTitle
        view.setBackgroundColor(ColorMath.parseOrDefault(Color.BLACK, vendorListProperty?.backgroundColor))
        val apply = view.findViewById<Button>(R.id.ot_tv_filter_apply)
        val clear = view.findViewById<Button>(R.id.ot_tv_filter_clear)
        apply.text = vendorListProperty?.filterApplyText
        clear.text = pcData?.clearFiltersText
        pcData?.confirmMyChoiceProperty?.let {
            SdkUtils.styleButtonState(false, apply, it)
            SdkUtils.styleButtonState(false, clear, it)
        }
        filterList = view.findViewById(R.id.ot_tv_filter_list)
        filterList.layoutManager = LinearLayoutManager(context)
        filterList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = purposes.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                CheckBox(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    isFocusable = true
                }
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val id = purposes[position].optString("groupId")
                val checkBox = holder.itemView as CheckBox
                // The listener is removed first. Otherwise setting isChecked on a recycled box
                // would fire the listener bound to the box's previous purpose and change chosen
                // for the wrong id.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.text = purposes[position].optString("groupName")
                ConsentUtils.setTextColor(checkBox, pcData?.summaryTitleProperty?.e)
                checkBox.isChecked = id in chosen
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) chosen.add(id) else chosen.remove(id)
                    // The list is rebuilt from purposes rather than appended to, so it keeps the
                    // stored order. For example, with stored order A, B, checking B and then A
                    // gives [A, B].
                    selectedPurposes = ArrayList(purposes.filter { it.optString("groupId") in chosen })
                }
            }
        }
        apply.setOnKeyListener(this)
        clear.setOnKeyListener(this)
        view.findViewById<ImageButton>(R.id.tv_vl_filter_back).setOnKeyListener(this)
        return view
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Returning false for other keys lets the default focus navigation handle them.
        if (SdkUtils.mapKeyEvent(keyCode, event) != 21) return false
        when (v.id) {
            R.id.ot_tv_filter_apply -> {
                // Hands over the list as last rebuilt by the check boxes, then closes the sheet.
                listener?.updatePurposes(selectedPurposes)
                dismiss()
            }
            R.id.ot_tv_filter_clear -> {
                // The sheet stays open. notifyDataSetChanged rebinds every row, and with chosen
                // empty each box shows unchecked.
                selectedPurposes = ArrayList()
                chosen.clear()
                (filterList.adapter as RecyclerView.Adapter<*>).notifyDataSetChanged()
            }
            R.id.tv_vl_filter_back -> dismiss()
            else -> return false
        }
        // Returning true consumes the key, so it does not also move the focus.
        return true
    }

    /** Set by the SDK list before it shows the sheet. */
    companion object {
        @JvmField
        var pcData: PcDataHolder? = null

        @JvmField
        var vendorListProperty: PcUiProperty? = null
    }
}
