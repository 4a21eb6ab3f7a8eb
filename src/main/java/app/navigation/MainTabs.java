/*
 * Lists the five main tabs in fixed order: Explore, Matches, Team, Watch, Play.
 */
package app.navigation;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class MainTabs {
    public static final List tabs;
    static {
        tabs = CollectionsKt.listOf(new MainTab[]{MainTab.Explore, MainTab.Matches, MainTab.Team, MainTab.Watch, MainTab.Play});
    }
}
