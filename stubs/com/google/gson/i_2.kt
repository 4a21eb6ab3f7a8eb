// com.google.gson.i_2: com.google.gson.Gson, under the name the decompiled code uses.
package com.google.gson

typealias i_2 = com.google.gson.Gson
