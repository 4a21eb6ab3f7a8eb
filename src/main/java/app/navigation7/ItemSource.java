package app.navigation7;

import app.refresh.RefreshableSource;

import java.util.List;

public interface ItemSource extends RefreshableSource {
   /**
    * Returns the source's current items.
    */
   List items();
}
