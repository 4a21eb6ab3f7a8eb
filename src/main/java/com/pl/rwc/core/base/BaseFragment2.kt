package com.pl.rwc.core.base

import androidx.fragment.app.Fragment

/**
 * The base of the screens' fragments that build their own components (the Greatest XV, predictor
 * and match-centre screens) rather than being injected by their activity like [BaseFragment].
 */
abstract class BaseFragment2 : Fragment()
