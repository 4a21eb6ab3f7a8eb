package app.navigation;

import java.util.List;

import x10.o_2;

public abstract class MainTabs {
    public static final List tabs;
    static {
        // The tab list is built once at class load. It holds five entries in this array order.
        tabs = o_2.p(new MainTab[]{MainTab.Explore, MainTab.Matches, MainTab.Team, MainTab.Watch, MainTab.Play});
    }
}
