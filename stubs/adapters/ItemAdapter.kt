// adapters.ItemAdapter: com.xwray.groupie.GroupAdapter, under the name the decompiled code uses.
package adapters

typealias ItemAdapter = com.xwray.groupie.GroupAdapter<com.xwray.groupie.GroupieViewHolder>
