// un.GroupAdapter: com.xwray.groupie.GroupAdapter, under the name the decompiled code uses.
package un

typealias GroupAdapter = com.xwray.groupie.GroupAdapter<com.xwray.groupie.GroupieViewHolder>
