package norrazo.ui.click.component;

import com.mojang.blaze3d.matrix.MatrixStack;

import norrazo.module.setting.Setting;
import norrazo.module.setting.settings.BooleanSetting;
import norrazo.module.setting.settings.ModeListSetting;
import norrazo.ui.click.buttons.ModuleButton;
import norrazo.utils.math.MathUtil;
import norrazo.utils.render.font.Fonts;

import java.awt.Color;

import lombok.Getter;
import lombok.Setter;

/**
 * Lays the boolean entries of a ModeListSetting out in up to MAX_COLUMNS columns, each entry going
 * into whichever column is currently shortest.
 */
@Getter
@Setter
public class ListComponent implements Component {

    private float x, y;
    private final int MAX_COLUMNS = 4; // Количество колонок
    private final int OFFSET = 5;      // Отступ слева и между строками
    private final int COLUMN_WIDTH = 30; // The card's 120px inner row split four ways

    private ModeListSetting setting;

    public ListComponent(Setting<?> setting) {
        // The cast throws ClassCastException for any setting that is not a ModeListSetting.
        this.setSetting((ModeListSetting) setting);
    }

    @Override
    public Setting<?> setting() {
        return this.setting;
    }

    @Override
    public void render(MatrixStack matrixStack, int mouseX, int mouseY, ModuleButton moduleButton, float offsetX, float offsetY) {
        this.setX(5 + offsetX);
        this.setY(30 + offsetY);

        Fonts.montserrat.drawText(matrixStack, setting.getName(), getX() + 5, getY() + 3, -1, 8F);

        // All heights start at 0, so the first four entries fill columns 0 to 3 in order before
        // any column gets a second row.
        int[] columnHeights = new int[MAX_COLUMNS]; // Высота каждой колонки

        for (BooleanSetting booleanSetting : setting.get()) {
            // Находим колонку с минимальной высотой
            int col = 0;
            // The strict comparison keeps the lowest index on ties, so equal columns always fill
            // from left to right.
            for (int i = 1; i < MAX_COLUMNS; i++) {
                if (columnHeights[i] < columnHeights[col]) {
                    col = i;
                }
            }

            // Рисуем элемент в выбранной колонке
            // Every column has the same width, and the rows start under the 15px title row.
            Fonts.montserrat.drawText(matrixStack, booleanSetting.getName(),
                    getX() + col * COLUMN_WIDTH + OFFSET,
                    getY() + 15 + columnHeights[col], booleanSetting.get() ? -1 : new Color(255, 255, 255, 90).getRGB(), 8F);

            // Увеличиваем высоту выбранной колонки
            columnHeights[col] += Fonts.montserrat.getHeight(8F) + OFFSET;
        }
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button, ModuleButton moduleButton, float offsetX, float offsetY) {
        // Hit boxes follow the same shortest-column layout as render, one column wide and one line
        // tall, so a click toggles one entry.
        int[] columnHeights = new int[MAX_COLUMNS];

        for (BooleanSetting booleanSetting : setting.get()) {
            int col = 0;
            for (int i = 1; i < MAX_COLUMNS; i++) {
                if (columnHeights[i] < columnHeights[col]) {
                    col = i;
                }
            }

            if (MathUtil.isInRegion((float) mouseX, (float) mouseY, getX() + col * COLUMN_WIDTH + OFFSET,
                    getY() + 15 + columnHeights[col], COLUMN_WIDTH, Fonts.montserrat.getHeight(8F))) {
                booleanSetting.set(!booleanSetting.get());
            }

            columnHeights[col] += Fonts.montserrat.getHeight(8F) + OFFSET;
        }
    }

    @Override
    public void mouseReleased() {}

    @Override
    public void onClose() {}
}
