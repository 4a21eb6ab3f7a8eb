// io.realm.internal.a_2: Realm's Capabilities, under the name the decompiled code uses.
package io.realm.internal

interface a_2
