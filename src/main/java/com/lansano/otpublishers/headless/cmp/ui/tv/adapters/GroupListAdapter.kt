package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import androidx.recyclerview.widget.RecyclerView

/** The list a group's detail sheet was opened from: the adapter that shows its rows. */
class GroupListAdapter(@JvmField val delegateAdapter: RecyclerView.Adapter<*>)
