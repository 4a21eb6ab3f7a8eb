/*
 * Ireland entry in the "my_team" section, reached through the "my_team_ireland" route. One shared
 * instance is built when the class loads.
 */
package app.screens;

public final class IrelandTeam extends WatchBase {
   public static final String GROUP = "my_team";
   public static final String KEY = "my_team_ireland";
   public static final IrelandTeam INSTANCE;

   @Override
   public final boolean equals(Object other) {
      // Equality depends only on type: any IrelandTeam equals any other, which keeps it in line
      // with the fixed hashCode.
      if(this != other) {
         if(!(other instanceof IrelandTeam)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final String getSection() {
      return GROUP;
   }

   @Override
   public final String getRoute() {
      return KEY;
   }

   @Override
   public final int hashCode() {
      return 432046573;
   }

   @Override
   public final String toString() {
      return "Ireland";
   }

   static {
      // Sets INSTANCE once, when the class is first used.
      IrelandTeam instance = new IrelandTeam();
      INSTANCE = instance;
   }
}
