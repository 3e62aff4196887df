// Stand-in for JEI's text widget: only what the mod calls.
package mezz.jei.api.gui.widgets;

public interface ITextWidget {
    ITextWidget setColor(int color);

    ITextWidget setPosition(int x, int y);
}
