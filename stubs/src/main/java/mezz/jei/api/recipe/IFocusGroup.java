// Stand-in for JEI's focus group: the mod only passes it along.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
