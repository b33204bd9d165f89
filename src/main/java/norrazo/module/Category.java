package norrazo.module;

/**
 * The click GUI shows one tab per category, in this order.
 */
public enum Category {
    /**
     * A new constant adds a tab at its place in this list.
     */
    COMBAT,
    DISPLAY
}
