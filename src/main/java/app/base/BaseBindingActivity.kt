package app.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/**
 * An activity whose content is the root of the view binding that [bindingInflater] inflates from
 * its layout inflater (the players' activities).
 */
abstract class BaseBindingActivity(private val bindingInflater: Function1<*, *>) : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        setContentView((bindingInflater as (LayoutInflater) -> ViewBinding)(layoutInflater).root)
    }
}
