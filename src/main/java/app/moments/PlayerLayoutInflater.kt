package app.moments

import android.view.LayoutInflater
import com.ixsafen.blazesdk.databinding.BlazeLayoutPlayerActivityBinding

/**
 * Acts as the binding factory function and inflates without a parent view.
 */
object PlayerLayoutInflater : (LayoutInflater) -> BlazeLayoutPlayerActivityBinding {

    override fun invoke(layoutInflater: LayoutInflater): BlazeLayoutPlayerActivityBinding {
        return BlazeLayoutPlayerActivityBinding.inflate(layoutInflater)
    }
}
