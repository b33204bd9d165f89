/*
 * Base for a toggleable feature with a name, a category, an optional description and key, and an
 * ordered settings list. The key is 0 when no key is given. Switching state through setState or
 * toggle runs onEnable or onDisable, which subscribe or unsubscribe the module with EventManager.
 * Its handlers therefore get events only while it is enabled, and subclasses that override these
 * hooks must call super to keep that.
 */
package norrazo.module;

import norrazo.event.EventManager;
import norrazo.module.setting.Setting;
import norrazo.utils.MinecraftInterface;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Module implements MinecraftInterface {
    private String name;
    private String description;
    private Category category;
    private final List<Setting<?>> settings = new ObjectArrayList<>();
    private int key;
    private boolean state;

    public Module(String name, Category category) {
        setName(name);
        setCategory(category);
    }

    public Module(String name, String description, Category category) {
        setName(name);
        setDescription(description);
        setCategory(category);
    }

    public Module(String name, Category category, int key) {
        setName(name);
        setCategory(category);
        setKey(key);
    }

    public Module(String name, String description, Category category, int key) {
        setName(name);
        setDescription(description);
        setCategory(category);
        setKey(key);
    }

    /**
     * Appends in the given order and keeps duplicates. List.of throws NullPointerException if any
     * argument is null, leaving the list unchanged.
     */
    public void addSettings (Setting<?>... settings) {
        this.settings.addAll(List.of(settings));
    }

    public void toggle () {
        setState(!isState());
    }

    /**
     * Runs the hook even when the state does not change.
     */
    public void setState (boolean state) {
        this.state = state;
        if (state) onEnable();
        else onDisable();
    }

    public void onEnable () {
        EventManager.registerListeners(this);
    }

    public void onDisable () {
        EventManager.unregisterListeners(this);
    }

}
