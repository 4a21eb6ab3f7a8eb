/*
 * Purposes come from the UI property and consent from the handler on each bind; a toggle writes
 * through the handler, tells the listener and rebinds its row, so the row's topic options are
 * rebuilt with the new consent.
 */
package com.lansano.otpublishers.headless.UI.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.PurposesDataHandler
import com.lansano.otpublishers.headless.UI.PurposeSelectionListener
import com.lansano.otpublishers.headless.UI.UIProperty.UcpDataProperty
import com.lansano.otpublishers.headless.cmp.ucp.ui.adapters.PurposeOptionsAdapter
import com.lansano.otpublishers.headless.cmp.ucp.ui.adapters.PurposeViewHolder
import com.telvidor.main.R

/**
 * The UC purposes: each row names a purpose, switches its consent and lists its topics' options,
 * which can be chosen only while the purpose is consented.
 */
class UcpPurposesAdapter(
    private val context: Context,
    private val uiProperty: UcpDataProperty?,
    private val listener: PurposeSelectionListener,
    private val handler: PurposesDataHandler,
) : RecyclerView.Adapter<PurposeViewHolder>() {

    /**
     * A getter, so each use reads the current filterList; a null property or list gives no rows.
     */
    private val purposes get() = uiProperty?.filterList.orEmpty()

    override fun getItemCount() = purposes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PurposeViewHolder(LayoutInflater.from(context).inflate(R.layout.ot_uc_purposes_item, parent, false))

    override fun onBindViewHolder(holder: PurposeViewHolder, position: Int) {
        val purpose = purposes[position]
        holder.nameText.text = purpose.label
        holder.descriptionText.text = purpose.description
        holder.descriptionText.visibility = if (purpose.description.isEmpty()) View.GONE else View.VISIBLE
        // Consent is asked of the handler, not taken from purpose.consentStatus, so changes made
        // since parsing show; only 1 counts as consented.
        val consented = handler.getPurposeConsent(purpose.id) == 1
        // Cleared before setting isChecked so binding neither writes consent nor fires a recycled
        // row's listener.
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.isChecked = consented
        holder.toggle.setOnCheckedChangeListener { _, isChecked ->
            handler.setPurposeConsent(purpose.id, isChecked)
            listener.notifySelected(holder.adapterPosition)
            notifyItemChanged(holder.adapterPosition)
        }
        holder.topicList.layoutManager = LinearLayoutManager(context)
        // Each bind builds a new layout manager and one options adapter per topic, joined in one
        // list.
        holder.topicList.adapter = ConcatAdapter(
            purpose.topics.map { PurposeOptionsAdapter(it.options, it.displayAs, handler, consented) }
        )
        holder.childList.visibility = View.GONE
    }
}
