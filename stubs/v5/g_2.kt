// v5.g_2: androidx.media3.datasource.DataSource.Factory, under the name the decompiled code uses.
package v5

typealias g_2 = androidx.media3.datasource.DataSource.Factory
