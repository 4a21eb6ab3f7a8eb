// The view properties that the kotlin-android-extensions plugin generated for
// layout/fragment_greatestxv_select_captain, written as plain extension properties.
package kotlinx.android.synthetic.main.fragment_greatestxv_select_captain

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pl.rwc.greatestxv.pitch.GreatestXVPitchView
import com.telvidor.main.greatestxv.R

/**
 * Each read calls requireView, so it throws before the fragment's view exists or after it is gone.
 * requireViewById throws when the id is missing. Nothing is cached, so every access searches the
 * tree again.
 */
val Fragment.pitchView: GreatestXVPitchView get() = requireView().requireViewById(R.id.pitchView)

/**
 * Typed as Button, so the view under this id must be a Button or a subclass of it, or the read
 * fails.
 */
val Fragment.bConfirm: Button get() = requireView().requireViewById(R.id.bConfirm)

/**
 * Typed only as View, so callers see just View members.
 */
val Fragment.btnBack: View get() = requireView().requireViewById(R.id.btnBack)

val Fragment.btnClose: View get() = requireView().requireViewById(R.id.btnClose)

/**
 * The declared type fixes what the found view is cast to; a mismatch fails at the read, not when
 * the fragment is built.
 */
val Fragment.imgPattern: ImageView get() = requireView().requireViewById(R.id.imgPattern)

val Fragment.tvPickFromSide: TextView get() = requireView().requireViewById(R.id.tvPickFromSide)

val Fragment.tvSelectCaptain: TextView get() = requireView().requireViewById(R.id.tvSelectCaptain)

val Fragment.tvYouHaveSelected: TextView get() = requireView().requireViewById(R.id.tvYouHaveSelected)

val Fragment.tvCaptainName: TextView get() = requireView().requireViewById(R.id.tvCaptainName)

val Fragment.highlightCaptainShadow: View get() = requireView().requireViewById(R.id.highlightCaptainShadow)

/**
 * Same lookup as the others, split across two lines.
 */
val Fragment.middleSectionHighlightCaptainShadow: View get() =
    requireView().requireViewById(R.id.middleSectionHighlightCaptainShadow)
