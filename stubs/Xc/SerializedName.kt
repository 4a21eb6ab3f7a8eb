// Xc.SerializedName: com.google.gson.annotations.SerializedName, under the name the decompiled code uses.
package Xc

typealias SerializedName = com.google.gson.annotations.SerializedName
