package app.watch;

public abstract class TabContentComposables {

    /**
     * Each field wraps the TabContentRenderer of the matching kind, 0 to 2, with its own fixed int
     * and a false flag.
     */
    public static final i1.c_2 firstComposable = new i1.c_2(TabContentRenderer.first, -1774286795, false);
    public static final i1.c_2 secondComposable = new i1.c_2(TabContentRenderer.second, -1067861311, false);
    public static final i1.c_2 thirdComposable = new i1.c_2(TabContentRenderer.third, 999172062, false);
}
