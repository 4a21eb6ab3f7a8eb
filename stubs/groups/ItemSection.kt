// groups.ItemSection: com.xwray.groupie.Section, under the name the decompiled code uses.
package groups

typealias ItemSection = com.xwray.groupie.Section
