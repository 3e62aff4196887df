/*
 * Lays out one 142 by 82 pixel JEI page for a HofJeiRecipe: the inputs, an optional fuel slot, the
 * result, returned containers, an arrow and an instruction line. The stove flag chooses between
 * one shared input spot with a fuel slot and a two-column input grid.
 */
package de.obnevio.hofundherd;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.AbstractRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.ItemLike;

public final class HofJeiCategory extends AbstractRecipeCategory<HofJeiRecipe> {
  private final boolean stove;
  private final boolean woodOven;

  public HofJeiCategory(
      IRecipeType<HofJeiRecipe> type, String title, ItemLike icon, IGuiHelper gui, boolean stove) {
    super(type, Component.translatable(title), gui.createDrawableItemLike(icon), 142, 82);
    this.stove = stove;
    // Keyed on the title string: the bread oven shows logs and planks as fuel, while other stoves
    // show coal, charcoal and planks.
    this.woodOven = title.equals("jei.hofundherd.bread_oven");
  }

  @Override
  public void setRecipe(IRecipeLayoutBuilder builder, HofJeiRecipe recipe, IFocusGroup focuses) {
    for (int i = 0; i < recipe.inputs().size(); i++) {
      // Grid example: the fourth input, i = 3, lands at x 6 + 1*23 = 29, y 7 + 1*23 = 30; in stove
      // mode every input shares 6,18.
      int x = stove ? 6 : 6 + i % 2 * 23;
      int y = stove ? 18 : 7 + i / 2 * 23;
      builder.addInputSlot(x, y).setStandardSlotBackground().add(recipe.inputs().get(i));
    }
    if (stove) {
      var fuel = builder.addInputSlot(30, 18).setStandardSlotBackground();
      if (woodOven) {
        fuel.add(new SlotDisplay.TagSlotDisplay(ItemTags.LOGS))
            .add(new SlotDisplay.TagSlotDisplay(ItemTags.PLANKS));
      } else {
        fuel.add(Items.COAL).add(Items.CHARCOAL)
            .add(new SlotDisplay.TagSlotDisplay(ItemTags.PLANKS));
      }
    }
    builder.addOutputSlot(103, 18).setOutputSlotBackground().add(recipe.result());
    for (int i = 0; i < recipe.returned().size(); i++) {
      // Returned containers run in a row below the result, 19 pixels apart.
      builder.addOutputSlot(103 + i * 19, 43).setOutputSlotBackground().add(recipe.returned().get(i));
    }
  }

  @Override
  public void createRecipeExtras(IRecipeExtrasBuilder builder, HofJeiRecipe recipe, IFocusGroup focuses) {
    builder.addRecipeArrowWidget().setPosition(70, 19);
    // value is the only argument passed into the translated instruction.
    builder.addText(Component.translatable(recipe.instruction(), recipe.value()), 140, 18)
        .setColor(0xFF514232)
        .setPosition(2, 62);
  }

  @Override
  public Identifier getIdentifier(HofJeiRecipe recipe) {
    return recipe.id();
  }
}
