/*
 * Shared singleton whose getVersion reads the SDK extension version through WindowInsetsApi.
 */
package app.windowinsets;

public final class ExtensionVersionHolder {
   public static final ExtensionVersionHolder instance = new ExtensionVersionHolder();

   public final int getVersion() {
      return WindowInsetsApi.getExtensionVersion();
   }
}
