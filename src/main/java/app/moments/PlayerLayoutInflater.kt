/*
 * A function object that inflates the player screen's FrameLayoutBinding from the LayoutInflater
 * it is given.
 */
package app.moments

import android.view.LayoutInflater
import app.blaze.binding.FrameLayoutBinding

object PlayerLayoutInflater : (LayoutInflater) -> FrameLayoutBinding {

    override fun invoke(layoutInflater: LayoutInflater): FrameLayoutBinding {
        return FrameLayoutBinding.inflate(layoutInflater)
    }
}
