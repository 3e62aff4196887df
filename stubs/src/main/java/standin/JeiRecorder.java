// Host-side stand-in for JEI's registration side: records a plugin's categories, recipes and catalysts.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.widgets.IRecipeArrowWidget;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.gui.widgets.ITextWidget;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.ItemLike;

/**
 * Records what a plugin registers: categories keyed by recipe-type uid in registration order, plus
 * their recipes and crafting-station item ids. It then replays a category's setRecipe and
 * createRecipeExtras into a recording builder, so each recipe's layout comes back as text lines
 * instead of being drawn.
 */
public final class JeiRecorder implements IRecipeCategoryRegistration, IRecipeRegistration,
        IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    /** One registered category as the host lists it; icon and catalysts are item ids. */
    public record Category(String uid, String title, String icon, int recipes, List<String> catalysts) {
    }

    /**
     * Keeps the item instead of rendering it, unlike the drawable JEI returns from
     * createDrawableItemLike, which draws the item's icon; categories() reads the item back as its
     * registry id.
     */
    private record ItemIcon(ItemLike item) implements IDrawable {
    }

    private record Entry(IRecipeCategory<?> category, List<Object> recipes, List<String> catalysts) {
    }

    private final Map<String, Entry> entries = new LinkedHashMap<>();

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createDrawableItemLike(ItemLike itemLike) {
        return new ItemIcon(itemLike);
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... categories) {
        for (IRecipeCategory<?> category : categories) {
            String uid = category.getRecipeType().getUid().toString();
            if (entries.putIfAbsent(uid, new Entry(category, new ArrayList<>(), new ArrayList<>())) != null) {
                throw new IllegalStateException("Duplicate recipe category " + uid);
            }
        }
    }

    @Override
    public <T> void addRecipes(IRecipeType<T> recipeType, List<T> recipes) {
        registered(recipeType).recipes().addAll(recipes);
    }

    @Override
    public void addCraftingStation(IRecipeType<?> recipeType, ItemLike... stations) {
        Entry entry = registered(recipeType);
        for (ItemLike station : stations) {
            entry.catalysts().add(itemId(station));
        }
    }

    public List<Category> categories() {
        List<Category> list = new ArrayList<>();
        entries.forEach((uid, entry) -> {
            IRecipeCategory<?> category = entry.category();
            String icon = category.getIcon() instanceof ItemIcon item ? itemId(item.item()) : String.valueOf(category.getIcon());
            list.add(new Category(uid, category.getTitle().getString(), icon, entry.recipes().size(),
                    List.copyOf(entry.catalysts())));
        });
        return list;
    }

    public List<Object> recipes(String uidOrPath) {
        return List.copyOf(find(uidOrPath).recipes());
    }

    /**
     * The category's layout for one recipe: "id ...", then slots and extras in the order the
     * category added them.
     */
    public List<String> layout(String uidOrPath, Object recipe) {
        return layout(find(uidOrPath).category(), recipe);
    }

    private static <T> List<String> layout(IRecipeCategory<T> category, Object recipe) {
        T typed = category.getRecipeType().getRecipeClass().cast(recipe);
        Recording recording = new Recording();
        IFocusGroup focuses = new IFocusGroup() {
        };
        category.setRecipe(recording, typed, focuses);
        category.createRecipeExtras(recording, typed, focuses);
        List<String> lines = new ArrayList<>();
        lines.add("id " + category.getIdentifier(typed));
        recording.parts.forEach(part -> lines.add(part.line()));
        return lines;
    }

    private Entry registered(IRecipeType<?> recipeType) {
        Entry entry = entries.get(recipeType.getUid().toString());
        if (entry == null) {
            throw new IllegalStateException("No recipe category registered for " + recipeType.getUid());
        }
        return entry;
    }

    private Entry find(String uidOrPath) {
        Entry entry = entries.get(uidOrPath);
        if (entry != null) {
            return entry;
        }
        return entries.values().stream()
                .filter(e -> e.category().getRecipeType().getUid().getPath().equals(uidOrPath))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No recipe category " + uidOrPath));
    }

    private static String itemId(ItemLike item) {
        return BuiltInRegistries.ITEM.getKey(item.asItem()).toString();
    }

    private interface Part {
        String line();
    }

    private static final class Recording implements IRecipeLayoutBuilder, IRecipeExtrasBuilder {
        final List<Part> parts = new ArrayList<>();

        private <P extends Part> P add(P part) {
            parts.add(part);
            return part;
        }

        @Override
        public IRecipeSlotBuilder addInputSlot(int x, int y) {
            return add(new Slot("input", x, y));
        }

        @Override
        public IRecipeSlotBuilder addOutputSlot(int x, int y) {
            return add(new Slot("output", x, y));
        }

        @Override
        public IRecipeArrowWidget addRecipeArrowWidget() {
            return add(new Widget(null));
        }

        /**
         * maxWidth and maxHeight are ignored here, whereas JEI uses them to bound the text
         * widget's size.
         */
        @Override
        public ITextWidget addText(Component text, int maxWidth, int maxHeight) {
            return add(new Widget(text.getString()));
        }
    }

    private static final class Slot implements IRecipeSlotBuilder, Part {
        private final String role;
        private final int x;
        private final int y;
        private final List<String> contents = new ArrayList<>();

        Slot(String role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        /**
         * Both background setters leave the slot unchanged, unlike JEI, where they give the slot
         * its drawn background.
         */
        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            return this;
        }

        @Override
        public IRecipeSlotBuilder setOutputSlotBackground() {
            return this;
        }

        @Override
        public IRecipeSlotBuilder add(ItemStack stack) {
            contents.add(stack.toString());
            return this;
        }

        @Override
        public IRecipeSlotBuilder add(ItemLike item) {
            contents.add(itemId(item));
            return this;
        }

        @Override
        public IRecipeSlotBuilder add(SlotDisplay display) {
            contents.add(display instanceof SlotDisplay.TagSlotDisplay tag ? "#" + tag.tag().location() : display.toString());
            return this;
        }

        @Override
        public String line() {
            return role + " (" + x + "," + y + "): " + String.join(" | ", contents);
        }
    }

    // One class serves both widgets; an arrow is a widget without text.
    private static final class Widget implements IRecipeArrowWidget, ITextWidget, Part {
        private final String text;
        private int x;
        private int y;
        private Integer color;

        Widget(String text) {
            this.text = text;
        }

        @Override
        public Widget setColor(int color) {
            this.color = color;
            return this;
        }

        @Override
        public Widget setPosition(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        @Override
        public String line() {
            String at = "(" + x + "," + y + ")";
            if (text == null) {
                return "arrow " + at;
            }
            return "text " + at + (color == null ? "" : " color " + Integer.toHexString(color)) + ": " + text;
        }
    }
}
