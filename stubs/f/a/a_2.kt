// f.a.a_2: javax.inject.Inject, under the name the decompiled code uses.
package f.a

typealias a_2 = javax.inject.Inject
