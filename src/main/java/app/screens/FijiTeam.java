/*
 * Fiji entry in the "my_team" section, reached through the "my_team_fiji" route. One shared
 * instance is built when the class loads.
 */
package app.screens;

public final class FijiTeam extends WatchBase {
   public static final String GROUP = "my_team";
   public static final String KEY = "my_team_fiji";
   public static final FijiTeam INSTANCE;

   @Override
   public final boolean equals(Object other) {
      // Equality depends only on type: any FijiTeam equals any other, matching the fixed hashCode.
      if(this != other) {
         if(!(other instanceof FijiTeam)) {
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
      return -53714596;
   }

   @Override
   public final String toString() {
      return "Fiji";
   }

   static {
      // Sets INSTANCE once, when the class is first used.
      FijiTeam instance = new FijiTeam();
      INSTANCE = instance;
   }
}
