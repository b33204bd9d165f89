package norrazo.module.setting.settings;

import norrazo.module.setting.Setting;
import norrazo.utils.render.font.Fonts;

import java.util.List;

/**
 * A set of named switches, laid out by ListComponent in up to four columns.
 */
public class ModeListSetting extends Setting<List<BooleanSetting>> {

    public ModeListSetting(String name, BooleanSetting... settings) {
        // List.of gives an unmodifiable list and throws on a null entry; the entries stay mutable.
        super(name, List.of(settings));
    }

    /**
     * As tall as what ListComponent lays out: the title row, then four entries a row, each row a
     * line of 8px text plus a 5px gap.
     */
    @Override
    public int height() {
        // Rounds up to whole rows: 5 entries give 2 rows, 0 entries give none.
        int rows = (get().size() + 3) / 4;
        // Each row is rounded up before multiplying. With a 9.5 text height, a row is 15 and 5
        // entries give 15 + 2 * 15 = 45.
        return super.height() + rows * (int) Math.ceil(Fonts.montserrat.getHeight(8F) + 5);
    }
}
