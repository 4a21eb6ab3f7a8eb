/*
 * Shows the landing screen. It loads the background drawable, sends the get-started button to the
 * pitch screen and routes the close icon to the activity's back handling. It also builds a
 * two-part title whose second part is tinted.
 */
package com.pl.rwc.greatestxv.landing

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.pl.rwc.core.base.BaseFragment2
import com.pl.rwc.core.extensions.loadImage
import com.pl.rwc.greatestxv.GreatestXVIds
import com.telvidor.main.greatestxv.R

class GreatestXVLandingFragment : BaseFragment2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_greatestxv_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(GreatestXVIds.imgBackground).loadImage(R.drawable.background_greatestxv_landing)

        requireView().findViewById<Button>(GreatestXVIds.bGetStarted).setOnClickListener {
            findNavController().navigate(R.id.action_greatestXVLandingFragment_to_greatestXVPitchFragment)
        }

        val btnClose = requireView().findViewById<AppCompatImageView>(GreatestXVIds.btnClose)
        btnClose.setOnClickListener {
            // The safe call means the click does nothing if the fragment is no longer attached to
            // an activity.
            activity?.onBackPressed()
        }

        val greatestXVLabel = requireView().findViewById<TextView>(GreatestXVIds.tvGreatestXV)

        val spannable = SpannableStringBuilder()
        spannable.append(getString(com.telvidor.main.R.string.rwcGreatest))
        spannable.append(" ")

        val color = ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.telvidor.main.R.color.aqua_marine))

        // The start is recorded after the space, so only the second string is tinted. For example,
        // if the first string is 8 characters, the span covers index 9 up to the final length.
        val spanStart = spannable.length
        spannable.append(getString(com.telvidor.main.R.string.rwcXV))
        // INCLUSIVE_EXCLUSIVE means text inserted at the span start would take the colour and text
        // appended after it would not.
        spannable.setSpan(color, spanStart, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Wrapping in SpannedString gives the label an immutable copy, so later edits to the
        // builder would not change it.
        greatestXVLabel.text = SpannedString(spannable)
    }
}
