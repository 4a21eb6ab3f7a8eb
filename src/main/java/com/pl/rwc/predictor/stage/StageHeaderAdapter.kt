/*
 * A Groupie Section that holds at most one header row; it stays empty until setEntity is first
 * called. Binding fills in the title and message. It shows Retry only for an error entity and Next
 * only for a complete one, and wires each button to the callback given at construction.
 */
package com.pl.rwc.predictor.stage

import android.view.View
import android.widget.TextView
import com.pl.rwc.predictor.domain.entity.StageHeaderEntity
import com.telvidor.main.predictor.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section

/**
 * The head of a stage's list, once it has a [StageHeaderEntity]: its title and message, Retry
 * after a failed load ([onRetry]), Next once the stage is predicted ([onNext]).
 */
class StageHeaderAdapter(
    private val onRetry: () -> Unit,
    private val onNext: () -> Unit,
) : Section() {

    fun setEntity(entity: StageHeaderEntity) {
        // update replaces the section's whole contents, so repeated calls still leave exactly one
        // row.
        update(listOf(HeaderItem(entity)))
    }

    private inner class HeaderItem(private val entity: StageHeaderEntity) : Item<GroupieViewHolder>() {

        override fun getLayout(): Int = R.layout.list_item_stage_header

        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            val root = viewHolder.root
            root.requireViewById<TextView>(R.id.tvStageTitle).text = entity.title
            root.requireViewById<TextView>(R.id.tvStageMessage).text = entity.message
            // Listeners are set even while the button is GONE; a hidden button keeps its callback
            // but cannot be tapped.
            root.requireViewById<View>(R.id.btnStageRetry).apply {
                visibility = if (entity.isError) View.VISIBLE else View.GONE
                setOnClickListener { onRetry() }
            }
            root.requireViewById<View>(R.id.btnStageNext).apply {
                visibility = if (entity.isComplete) View.VISIBLE else View.GONE
                setOnClickListener { onNext() }
            }
        }
    }
}
