// w50.c_2: kotlinx.serialization's list serializer (kotlinx.serialization.builtins.ListSerializer)
// under the name the decompiled code uses; its second argument, 0 at the one call, picks the list.
package w50

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

class c_2<E>(element: KSerializer<E>, kind: Int) : KSerializer<List<E>> by ListSerializer(element)
