package yb

import javax.inject.Inject

/** The items a screen offers for opening modules of type [T]; the travel screen holds one and shows none. */
class ItemsProvider<T> @Inject constructor()
