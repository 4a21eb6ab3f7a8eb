// p.BaseTextView: androidx.appcompat.widget.AppCompatTextView, under the name the decompiled code uses.
package p

typealias BaseTextView = androidx.appcompat.widget.AppCompatTextView
