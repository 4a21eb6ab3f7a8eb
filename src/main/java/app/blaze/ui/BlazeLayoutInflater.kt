/*
 * A singleton function object that inflates a FrameLayoutBinding from the given LayoutInflater, so
 * it can serve as a binding factory.
 */
package app.blaze.ui

import android.view.LayoutInflater
import app.blaze.binding.FrameLayoutBinding

internal object BlazeLayoutInflater : Function1<LayoutInflater, FrameLayoutBinding> {

    override fun invoke(inflater: LayoutInflater): FrameLayoutBinding {
        return FrameLayoutBinding.inflate(inflater)
    }
}
