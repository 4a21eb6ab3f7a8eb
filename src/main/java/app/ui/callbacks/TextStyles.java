package app.ui.callbacks;

public abstract class TextStyles {

    /**
     * Each entry pairs one ContentLambda with a fixed integer key, and every key must be distinct.
     */
    public static final i1.c_2 headingStyle = new i1.c_2(ContentLambda.FIRST, 1596343541, false);
    public static final i1.c_2 bodyStyle = new i1.c_2(ContentLambda.SECOND, -707952754, false);
    public static final i1.c_2 captionStyle = new i1.c_2(ContentLambda.THIRD, -1696712709, false);
    public static final i1.c_2 labelStyle = new i1.c_2(ContentLambda.FOURTH, 1122258000, false);
    public static final i1.c_2 buttonStyle = new i1.c_2(ContentLambda.FIFTH, -708844744, false);
}
