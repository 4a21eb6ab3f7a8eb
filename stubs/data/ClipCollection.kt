// data.ClipCollection: the clips collection that the stories kit's clip player shows (inner layer,
// not in the tree), carried in the player's intent.
package data

import android.content.Intent

data class ClipCollection(val id: String) {
    fun putInto(intent: Intent): Intent = intent.putExtra(EXTRA_COLLECTION_ID, id)

    companion object {
        const val EXTRA_COLLECTION_ID = "extra_collection_id"

        fun fromIntent(intent: Intent): ClipCollection =
            ClipCollection(requireNotNull(intent.getStringExtra(EXTRA_COLLECTION_ID)) { "No collection in the intent" })
    }
}
