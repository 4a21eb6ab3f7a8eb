// s9.l: androidx.media3.datasource.DefaultDataSource.Factory, under the name the decompiled code uses.
package s9

typealias l = androidx.media3.datasource.DefaultDataSource.Factory
