package norrazo.module.setting;

import java.util.function.Supplier;

import lombok.Getter;

/**
 * A named value shown as one row of a module's card.
 */
public class Setting<T> {

    @Getter private final String name;
    private T value;

    /**
     * Hidden settings do not count toward the card height.
     */
    public Supplier<Boolean> visible = () -> true;

    public Setting(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T get() {
        return value;
    }

    /**
     * Stores the value as given, null included; no range is checked here.
     */
    public void set(T value) {
        this.value = value;
    }

    /**
     * The height of this setting's row in the card.
     */
    public int height() {
        // The one-row default; subclasses that lay out more override it, and the card sums these
        // heights.
        return 15;
    }
}
