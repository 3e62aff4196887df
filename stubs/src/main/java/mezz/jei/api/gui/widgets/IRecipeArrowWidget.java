// Stand-in for JEI's recipe arrow widget: only what the mod calls.
package mezz.jei.api.gui.widgets;

public interface IRecipeArrowWidget {
    IRecipeArrowWidget setPosition(int x, int y);
}
