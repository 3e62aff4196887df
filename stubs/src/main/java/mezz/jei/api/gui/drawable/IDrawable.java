// Stand-in for JEI's drawable: the mod only hands icons to its category.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
}
