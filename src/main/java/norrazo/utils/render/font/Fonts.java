package norrazo.utils.render.font;

/**
 * Java's own sans-serif, which also covers Cyrillic; no font file ships.
 */
public class Fonts {

    public static Font montserrat;
    public static Font sfbold;

    /**
     * Must run before any text is drawn or measured; until then both fields are null.
     */
    public static void register() {
        montserrat = new Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN);
        sfbold = new Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD);
    }
}
