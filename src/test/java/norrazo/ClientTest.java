/*
 * Drives the whole client through its public entry points. One game and one initialized client are
 * shared by every test, and each test reopens the click screen in a fixed state, renders frames so
 * layout and animations settle, then presses, drags and releases at points taken from where the
 * components report they were drawn. The tests cover module cards, setting rows, category tabs,
 * scrolling, window dragging, the Escape key and event dispatch. The screen, modules and settings
 * are static and shared, so a test that hides or changes something the layout depends on restores
 * it.
 */
package norrazo;

import norrazo.event.EventManager;
import norrazo.event.events.Event;
import norrazo.event.impl.EventRender2D;
import norrazo.event.impl.EventUpdate;
import norrazo.event.listeners.EventHandler;
import norrazo.module.Category;
import norrazo.module.Module;
import norrazo.ui.click.ClickScreen;
import norrazo.ui.click.buttons.CategoryButton;
import norrazo.ui.click.buttons.ModuleButton;
import norrazo.ui.click.component.BooleanComponent;
import norrazo.ui.click.component.ColorComponent;
import norrazo.ui.click.component.ListComponent;
import norrazo.ui.click.component.ModeComponent;
import norrazo.ui.click.component.SliderComponent;
import norrazo.ui.click.elements.ModuleElement;
import norrazo.ui.click.elements.WindowElement;
import norrazo.utils.render.font.Fonts;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Runs the client in the stand-in game, under a real window: each test renders the click screen
 * and clicks where the components were drawn.
 */
class ClientTest {

    /**
     * Set once in start; the later fields are read from the client that start initializes.
     */
    static Minecraft mc;
    static ClickScreen screen;
    static ModuleElement modules;
    /**
     * Cards in the module manager's order, as the first test checks; tests pick cards and their
     * components by index.
     */
    static List<ModuleButton> cards;

    /**
     * The game is created before the client initializes, because MinecraftInterface reads the game
     * when first used and Button reads the click screen from the client.
     */
    @BeforeAll
    static void start() {
        mc = new Minecraft();
        Norrazo.getInstance().initialize();
        screen = Norrazo.getInstance().getClickScreen();
        modules = screen.getModuleElement();
        cards = modules.getButtons();
    }

    @BeforeEach
    void open() {
        // Escape first, so each test opens the screen from the same closed state, whatever the
        // previous test left open.
        if (mc.currentScreen != null) mc.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        mc.keyPressed(GLFW.GLFW_KEY_RIGHT_SHIFT, 0, 0);
        // Resets the tab, the scroll and the window position that earlier tests may have moved;
        // titleBarDragMovesTheWindowUntilRelease measures from 300, 100.
        screen.getCategoryElement().setSelected(Category.COMBAT);
        modules.scroll = 0;
        screen.getWindowElement().setX(300);
        screen.getWindowElement().setY(100);
        frames(0, 0);
    }

    /**
     * Enough frames for every animation to settle, the mouse at x, y.
     */
    static void frames(double x, double y) {
        // Sixty frames at one mouse position; held drags follow the mouse given to render, so this
        // is how a test moves a drag.
        for (int i = 0; i < 60; i++) mc.render((int) x, (int) y);
    }

    /**
     * Press without release, which keeps a slider, picker or title-bar drag held until
     * mouseReleased.
     */
    static void press(double x, double y) {
        screen.mouseClicked(x, y, 0);
    }

    /**
     * A full click at one point, then frames so the result is laid out before the next assertion.
     */
    static void click(double x, double y) {
        press(x, y);
        screen.mouseReleased(x, y, 0);
        frames(x, y);
    }

    static List<Boolean> states() {
        return Norrazo.getInstance().getModuleManager().getModules().stream().map(Module::isState).toList();
    }

    @Test
    void startGivesEveryModuleACardWithAComponentPerSetting() {
        List<Module> list = Norrazo.getInstance().getModuleManager().getModules();
        // Expects 37 modules with one card each, in the same order, and one component per setting
        // on the first three cards: 7, 2 and 5.
        assertEquals(37, list.size());
        assertEquals(list, cards.stream().map(ModuleButton::getModule).toList());
        assertEquals(List.of(7, 2, 5), cards.subList(0, 3).stream().map(card -> card.components.size()).toList());
    }

    @Test
    void rightShiftOpensTheScreenAndOtherKeysToggleNothing() {
        mc.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        List<Boolean> before = states();
        // With no screen open, a key other than right shift must neither open a screen nor toggle
        // a module.
        mc.keyPressed(GLFW.GLFW_KEY_K, 0, 0);
        assertNull(mc.currentScreen);
        assertEquals(before, states());

        // Right shift opens the shared screen instance and toggles no module.
        mc.keyPressed(GLFW.GLFW_KEY_RIGHT_SHIFT, 0, 0);
        assertSame(screen, mc.currentScreen);
        assertFalse(cards.get(1).getModule().isState());
        assertEquals(before, states());
    }

    @Test
    void headerClickTogglesTheModuleButNotThroughTheBars() {
        ModuleButton card = cards.get(0);
        boolean state = card.getModule().isState();
        // A point 20 right and 10 down from the card's top left lies in its header.
        click(card.getX() + 20, card.getY() + 10);
        assertEquals(!state, card.getModule().isState());

        // One notch scrolls 30, enough to slide the first card's header under the window bar; the
        // assertion checks that barY, 10 below the bar, still falls inside the card.
        screen.mouseScrolled(0, 0, -1);
        frames(0, 0);
        WindowElement window = screen.getWindowElement();
        float barY = window.getY() + window.getBAR_HEIGHT() + 10;
        assertTrue(card.getY() < barY && barY < card.getY() + card.getAREA_HEIGHT());
        // This click lands on the card but over the bar, and must not toggle the module a second
        // time.
        click(card.getX() + 20, barY);
        assertEquals(!state, card.getModule().isState());
    }

    @Test
    void booleanRowFlipsItsSettingAndAHiddenRowGivesUpItsPlace() {
        BooleanComponent row = (BooleanComponent) cards.get(0).components.get(0);
        boolean value = row.getSetting().get();
        click(row.getX() + 120, row.getY() + 8);
        assertEquals(!value, row.getSetting().get());

        // Once hidden, the row takes no clicks and the next component moves up to the row's y.
        row.getSetting().visible = () -> false;
        frames(0, 0);
        click(row.getX() + 120, row.getY() + 8);
        // Restored before the asserts, so a failure cannot leave the shared setting hidden for
        // later tests.
        row.getSetting().visible = () -> true;
        assertEquals(!value, row.getSetting().get());
        assertEquals(row.getY(), ((ModeComponent) cards.get(0).components.get(1)).getY());
    }

    @Test
    void sliderFollowsTheMouseRoundedAndClampedUntilRelease() {
        SliderComponent slider = (SliderComponent) cards.get(0).components.get(3);
        float min = slider.getSetting().min, max = slider.getSetting().max, increment = slider.getSetting().increment;
        // The knob sits at y+18, below the name row.
        press(slider.getX() + 10, slider.getY() + 18);

        // The track is expected to start 5 in and span 125, so 60 px in is 0.48 of the range, 4.8
        // for 0..10, then rounded to the increment; hence the half-increment tolerance.
        int mouseX = (int) (slider.getX() + 5 + 60);
        frames(mouseX, 0);
        float value = slider.getSetting().get();
        assertEquals((mouseX - slider.getX() - 5) / 125 * (max - min) + min, value, increment / 2 + 1e-4);
        assertEquals(Math.round(value / increment), value / increment, 1e-3);

        // Going far past either end clamps to max and min; a y of 0 shows a held drag follows x
        // even off the row.
        frames(slider.getX() + 500, 0);
        assertEquals(max, slider.getSetting().get());
        frames(slider.getX() - 500, 0);
        assertEquals(min, slider.getSetting().get());

        // After release, moving the mouse leaves the value at min.
        screen.mouseReleased(0, 0, 0);
        frames(mouseX, 0);
        assertEquals(min, slider.getSetting().get());
    }

    @Test
    void dropdownSelectsAModeAndKeepsOthersOnTheCardShut() {
        List<?> components = cards.get(0).components;
        ModeComponent dropdown = (ModeComponent) components.get(5);
        // x+125, y+5 is on the dropdown's head; one click opens it.
        click(dropdown.getX() + 125, dropdown.getY() + 5);
        assertTrue(dropdown.isExtended());

        ModeComponent other = (ModeComponent) components.get(1);
        ColorComponent picker = (ColorComponent) components.get(2);
        // While it is open, clicks on another dropdown and on the colour picker of the same card
        // must not open them.
        click(other.getX() + 125, other.getY() + 5);
        click(picker.getX() + 120, picker.getY() + 5);
        assertFalse(other.isExtended());
        assertFalse(picker.isExtended());

        // The open list is expected to show the modes other than the selected one, its first row
        // at y+17.
        String first = Arrays.stream(dropdown.getSetting().strings).filter(mode -> !mode.equals(dropdown.getSetting().get())).findFirst().orElseThrow();
        click(dropdown.getX() + 120, dropdown.getY() + 17);
        assertEquals(first, dropdown.getSetting().get());
    }

    @Test
    void colourPickerDragsSetHueSaturationBrightnessAndAlpha() {
        ColorComponent picker = (ColorComponent) cards.get(0).components.get(2);
        click(picker.getX() + 120, picker.getY() + 5);
        assertTrue(picker.isExtended());
        // The picker body starts 70 across and 15 below the component's top left.
        float left = picker.getX() + 70, top = picker.getY() + 15;

        // Pressing at x 50 on the row at top+104 sets the hue to the middle, 0.5; it is released
        // before the square is dragged.
        press(left + 50, top + 104);
        frames(left + 50, top + 104);
        screen.mouseReleased(0, 0, 0);
        // Pressing inside the square and dragging far up and right clamps to full saturation and
        // brightness, so HSB is 0.5, 1, 1.
        press(left + 50, top + 50);
        frames(left + 500, top - 500);
        float[] hsb = Color.RGBtoHSB(picker.getSetting().get() >> 16 & 255, picker.getSetting().get() >> 8 & 255, picker.getSetting().get() & 255, null);
        assertArrayEquals(new float[] {0.5f, 1, 1}, hsb, 0.02f);

        // Top left gives white and bottom left black; only RGB is compared here, and alpha is
        // checked next.
        frames(left - 500, top - 500);
        assertEquals(0xFFFFFF, picker.getSetting().get() & 0xFFFFFF);
        frames(left - 500, top + 500);
        assertEquals(0, picker.getSetting().get() & 0xFFFFFF);
        screen.mouseReleased(0, 0, 0);

        // The row at top+117 sets alpha; dragging far left clamps it to 0.
        press(left + 50, top + 117);
        frames(left - 500, 0);
        assertEquals(0, picker.getSetting().get() >>> 24);
        screen.mouseReleased(0, 0, 0);
    }

    @Test
    void categoryTabSelectsAndResetsScrollAndHidesOtherCards() {
        // Scrolled first, so the reset to 0 on a tab change can be seen.
        screen.mouseScrolled(0, 0, -1);
        frames(0, 0);
        ModuleButton combatCard = cards.get(2);
        // Where the combat card's header was, taken before its tab is hidden.
        float x = combatCard.getX() + 20, y = combatCard.getY() + 10;
        boolean state = combatCard.getModule().isState();

        CategoryButton display = screen.getCategoryElement().getButtons().get(1);
        click(display.getX() + 10, display.getY() + 10);
        assertEquals(Category.DISPLAY, screen.getCategoryElement().getSelected());
        assertEquals(0, modules.scroll);

        // A click where the hidden card was must not toggle its module.
        click(x, y);
        assertEquals(state, combatCard.getModule().isState());
    }

    @Test
    void wheelScrollsBy30BetweenTheTopAndTheTallestColumn() {
        // Each notch moves the scroll by 30 at once, without frames, and scrolling up past the top
        // clamps to 0.
        screen.mouseScrolled(0, 0, -1);
        assertEquals(-30, modules.scroll);
        screen.mouseScrolled(0, 0, 1);
        screen.mouseScrolled(0, 0, 1);
        frames(0, 0);
        assertEquals(0, modules.scroll);

        // A hundred notches reach the bottom bound: the end of the tallest combat card, minus the
        // window height, plus 40; a tallest end of 500 with a window height of 300 gives -240.
        for (int i = 0; i < 100; i++) screen.mouseScrolled(0, 0, -1);
        frames(0, 0);
        int tallest = cards.stream().filter(card -> card.getModule().getCategory() == Category.COMBAT)
                .mapToInt(card -> card.getYOffset() + card.getHeight() + modules.getOFFSET()).max().orElseThrow();
        assertEquals(-(tallest - screen.getWindowElement().getWINDOW_HEIGHT() + 40), modules.scroll);
    }

    @Test
    void titleBarDragMovesTheWindowUntilRelease() {
        WindowElement window = screen.getWindowElement();
        // Press in the title bar, then move 40 right and 30 down: the window follows from 300, 100
        // to 340, 130.
        press(window.getX() + 50, window.getY() + 5);
        frames(window.getX() + 90, window.getY() + 35);
        assertEquals(List.of(340, 130), List.of(window.getX(), window.getY()));

        // After release, moving the mouse no longer moves the window.
        screen.mouseReleased(0, 0, 0);
        frames(0, 0);
        assertEquals(List.of(340, 130), List.of(window.getX(), window.getY()));
    }

    @Test
    void listEntryClickTogglesItsBooleanInAlignedColumnsUnderTheTitle() {
        ListComponent list = (ListComponent) cards.get(2).components.get(2);
        // One list row is an 8px line plus OFFSET; the second column starts one column width plus
        // 2 past the left padding.
        float rowHeight = Fonts.montserrat.getHeight(8) + list.getOFFSET();
        float secondColumn = list.getX() + list.getOFFSET() + list.getCOLUMN_WIDTH() + 2;
        List<Boolean> values = values(list);

        // A click on the title row toggles nothing.
        click(list.getX() + 7, list.getY() + 3);
        assertEquals(values, values(list));
        // Entry rows start 18 down and hold four entries each, so these three clicks hit entries
        // 0, 4 and 5.
        click(list.getX() + 7, list.getY() + 18);
        click(list.getX() + 7, list.getY() + rowHeight + 18);
        click(secondColumn, list.getY() + rowHeight + 18);
        List<Boolean> expected = new ArrayList<>(values);
        for (int i : new int[] {0, 4, 5}) expected.set(i, !values.get(i));
        assertEquals(expected, values(list));
    }

    static List<Boolean> values(ListComponent list) {
        return list.getSetting().get().stream().map(entry -> entry.get()).toList();
    }

    @Test
    void escapeClosesTheScreenDropdownsPickersAndDrags() {
        ModeComponent dropdown = (ModeComponent) cards.get(0).components.get(1);
        SliderComponent slider = (SliderComponent) cards.get(0).components.get(3);
        // The picker is on another card, since opening one popup on a card keeps the others on it
        // shut.
        ColorComponent picker = (ColorComponent) cards.get(7).components.get(2);
        click(dropdown.getX() + 125, dropdown.getY() + 5);
        click(picker.getX() + 120, picker.getY() + 5);
        // The slider drag is started with a press alone, so it is still held when Escape comes.
        press(slider.getX() + 10, slider.getY() + 18);
        assertTrue(dropdown.isExtended() && picker.isExtended() && slider.isDrag());

        press(dropdown.getX() + 125, dropdown.getY() + 5);
        press(picker.getX() + 120, picker.getY() + 5);

        // Escape must close the screen and clear every open dropdown, picker and drag.
        mc.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertNull(mc.currentScreen);
        assertFalse(dropdown.isExtended() || picker.isExtended() || slider.isDrag());

        mc.keyPressed(GLFW.GLFW_KEY_RIGHT_SHIFT, 0, 0);
        frames(0, 0);
        // After reopening, one click opens each of them again.
        click(dropdown.getX() + 125, dropdown.getY() + 5);
        click(picker.getX() + 120, picker.getY() + 5);
        assertTrue(dropdown.isExtended() && picker.isExtended());
    }

    /**
     * Adds its name to a shared list on each EventUpdate, so the list shows the call order.
     */
    static class Listener {
        final List<String> calls;
        final String name;

        Listener(List<String> calls, String name) {
            this.calls = calls;
            this.name = name;
        }

        @EventHandler
        public void onUpdate(EventUpdate event) {
            calls.add(name);
        }
    }

    /**
     * A module whose handler records every EventUpdate it receives.
     */
    static class Probe extends Module {
        final List<Event> events = new ArrayList<>();

        Probe() {
            super("Probe", Category.COMBAT);
        }

        @EventHandler
        public void onUpdate(EventUpdate event) {
            events.add(event);
        }
    }

    @Test
    void eventsReachRegisteredListenersInOrderAndModulesWhileEnabled() {
        List<String> calls = new ArrayList<>();
        Listener first = new Listener(calls, "first"), second = new Listener(calls, "second");
        EventManager.registerListeners(first);
        EventManager.registerListeners(second);
        // EventRender2D reaches neither listener, as handlers are looked up by the event's exact
        // class.
        EventManager.callEvent(new EventUpdate());
        EventManager.callEvent(new EventRender2D());
        EventManager.unregisterListeners(first);
        EventManager.callEvent(new EventUpdate());
        EventManager.unregisterListeners(second);
        // Calls follow registration order, and an unregistered listener receives nothing more.
        assertEquals(List.of("first", "second", "second"), calls);

        // Creating the module is not enough; only the event sent while it is toggled on may
        // arrive.
        Probe probe = new Probe();
        EventManager.callEvent(new EventUpdate());
        probe.toggle();
        EventUpdate event = new EventUpdate();
        EventManager.callEvent(event);
        probe.toggle();
        EventManager.callEvent(new EventUpdate());
        assertEquals(List.of(event), probe.events);
    }
}
