// bo.SerializedName: com.google.gson.annotations.SerializedName, under the name the decompiled code uses.
package bo

typealias SerializedName = com.google.gson.annotations.SerializedName
