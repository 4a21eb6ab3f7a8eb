// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime, not served by the
// registry): the member that the modules' generated mappers override.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/** Maps a module's layouts to their bindings; lists the mappers of the modules it depends on. */
public abstract class DataBinderMapper {

  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
