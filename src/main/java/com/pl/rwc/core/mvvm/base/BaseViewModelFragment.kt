/*
 * Creates the view model in onCreate and the binding in onCreateView, both from the concrete
 * subclass's two type arguments found by reflection, then hands the view model to the binding in
 * onViewCreated. The binding lives only between onCreateView and onDestroyView, while the view
 * model outlives the view. viewModelFactory must be injected before onCreate runs, since the view
 * model comes from it there.
 */
package com.pl.rwc.core.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.pl.rwc.core.base.BaseFragment
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

/**
 * A screen with a view model [VM] from its activity's component ([viewModelFactory]) and a binding
 * [B] of its layout [getLayoutId]; a binding that is a [ViewModelBinding] shows the view model.
 */
abstract class BaseViewModelFragment<VM : BaseViewModel, B : ViewBinding> : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: VM
        private set

    private var viewBinding: B? = null

    val binding: B
        get() = checkNotNull(viewBinding) { "The binding exists between onCreateView and onDestroyView" }

    abstract fun getLayoutId(): Int

    /** The id of the layout's root view. */
    open fun getViewId(): Int = View.NO_ID

    /**
     * Reads the direct superclass, so the fragment must extend this class with concrete types,
     * e.g. Foo : BaseViewModelFragment<FooViewModel, FooBinding>; index 0 is the view model and 1
     * the binding.
     */
    private fun typeArgument(index: Int): Class<*> =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<*>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[typeArgument(0) as Class<VM>]
        viewModel.observeLifecycle(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        // Calls the binding class's static bind(View) on the inflated layout.
        viewBinding = typeArgument(1).getMethod("bind", View::class.java).invoke(null, view) as B
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as? ViewModelBinding<VM>)?.bindViewModel(viewModel, viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be collected while the fragment stays alive.
        viewBinding = null
    }

    fun navigate(directions: NavDirections) = findNavController().navigate(directions)
}
