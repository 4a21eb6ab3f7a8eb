/*
 * Japan entry in the "my_team" section, reached through the "my_team_japan" route. One shared
 * instance is built when the class loads.
 */
package app.screens;

public final class JapanTeam extends WatchBase {
   public static final String GROUP = "my_team";
   public static final String KEY = "my_team_japan";
   public static final JapanTeam INSTANCE;

   @Override
   public final boolean equals(Object other) {
      // Equality depends only on type: any JapanTeam equals any other, which keeps it in line with
      // the fixed hashCode.
      if(this != other) {
         if(!(other instanceof JapanTeam)) {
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
      return -1661691092;
   }

   @Override
   public final String toString() {
      return "Japan";
   }

   static {
      // Sets INSTANCE once, when the class is first used.
      JapanTeam instance = new JapanTeam();
      INSTANCE = instance;
   }
}
