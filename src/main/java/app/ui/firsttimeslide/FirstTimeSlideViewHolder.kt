/*
 * Holds an inflated FirstTimeSlideBinding so the adapter can reach its views when binding.
 */
package app.ui.firsttimeslide

import androidx.recyclerview.widget.RecyclerView
import app.blaze.binding.FirstTimeSlideBinding

class FirstTimeSlideViewHolder(val binding: FirstTimeSlideBinding) : RecyclerView.ViewHolder(binding.root)
