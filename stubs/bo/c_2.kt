// bo.c_2: com.google.gson.annotations.SerializedName, under the name the decompiled code uses.
package bo

typealias c_2 = com.google.gson.annotations.SerializedName
