// activity.ConsentFragment: androidx.activity's OnBackPressedDispatcherOwner, as ui.support.OwnerLookup
// (activity-compose's LocalOnBackPressedDispatcherOwner copy) names it.
package activity

typealias ConsentFragment = androidx.activity.OnBackPressedDispatcherOwner
