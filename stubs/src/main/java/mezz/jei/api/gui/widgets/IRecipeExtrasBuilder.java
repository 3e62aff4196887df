// Stand-in for JEI's recipe extras builder: only what the mod calls.
package mezz.jei.api.gui.widgets;

import net.minecraft.network.chat.Component;

public interface IRecipeExtrasBuilder {
    IRecipeArrowWidget addRecipeArrowWidget();

    ITextWidget addText(Component text, int maxWidth, int maxHeight);
}
