package app.navigation;

public abstract class NavScreenComposables {

    /**
     * Each field wraps the NavScreenRenderer of the matching kind, 0 to 5, with its own fixed int
     * and a false flag.
     */
    public static final i1.c_2 firstComposable = new i1.c_2(NavScreenRenderer.first, -770943914, false);
    public static final i1.c_2 secondComposable = new i1.c_2(NavScreenRenderer.second, -1298298625, false);
    public static final i1.c_2 thirdComposable = new i1.c_2(NavScreenRenderer.third, -1691297570, false);
    public static final i1.c_2 fourthComposable = new i1.c_2(NavScreenRenderer.fourth, -2084296515, false);
    public static final i1.c_2 fifthComposable = new i1.c_2(NavScreenRenderer.fifth, 1817671836, false);
    public static final i1.c_2 sixthComposable = new i1.c_2(NavScreenRenderer.sixth, 1424672891, false);
}
