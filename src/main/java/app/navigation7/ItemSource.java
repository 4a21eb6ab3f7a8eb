/*
 * UI state that exposes its items through getItems as a raw List.
 */
package app.navigation7;

import app.refresh.UiState;

import java.util.List;

public interface ItemSource extends UiState {
   List getItems();
}
