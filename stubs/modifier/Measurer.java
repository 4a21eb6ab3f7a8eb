// modifier.Measurer: androidx.compose.ui.Modifier.Node, under the name the decompiled code uses
// (a subclass, since Java code extends it). Its own members are the real node's: onAttach,
// onDetach, getNode(), isAttached().
package modifier;

import androidx.compose.ui.Modifier;

public abstract class Measurer extends Modifier.Node {
}
