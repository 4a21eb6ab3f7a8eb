/*
 * France entry in the "my_team" section, reached through the "my_team_france" route. One shared
 * instance is built when the class loads.
 */
package app.screens;

public final class FranceTeam extends WatchBase {
   public static final String GROUP = "my_team";
   public static final String KEY = "my_team_france";
   public static final FranceTeam INSTANCE;

   @Override
   public final boolean equals(Object other) {
      // Equality depends only on type: any FranceTeam equals any other, which keeps it in line
      // with the fixed hashCode.
      if(this != other) {
         if(!(other instanceof FranceTeam)) {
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
      return -72067659;
   }

   @Override
   public final String toString() {
      return "France";
   }

   static {
      // Sets INSTANCE once, when the class is first used.
      FranceTeam instance = new FranceTeam();
      INSTANCE = instance;
   }
}
