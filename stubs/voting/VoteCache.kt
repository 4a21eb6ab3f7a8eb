// voting.VoteCache: the stories kit's cache of a poll's vote counts as its backend reports them
// (inner layer, not in the tree; the backend's votes are not served here, so it stays empty).
package voting

class VoteCache {
    val votes = mutableMapOf<String, Int>()
}
