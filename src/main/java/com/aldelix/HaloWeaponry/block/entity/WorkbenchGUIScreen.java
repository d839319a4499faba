/*
 * Client screen for a crafting bench: the constructor sorts every recipe result from
 * WorkbenchRecipes into weapons, ammo and armor tabs, and each tab remembers its own selected
 * index. The arrow buttons and tab clicks all go through loadItem, which sets currentItem,
 * rebuilds doneIngredients from the local player's inventory and sets whether button_craft is
 * active. Background drawing reads currentItem and doneIngredients to show the spinning model and
 * the ingredient rows with their marks. Craft sends a WorkbenchCraftC2SPacket only while the
 * menu's internal slot 0 is empty, and button_craft must exist before loadItem runs because
 * loadItem writes to it.
 */
package com.aldelix.HaloWeaponry.block.entity;

import com.aldelix.HaloWeaponry.items.Ammo;
import com.aldelix.HaloWeaponry.items.Gun;
import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.network.PacketHandler;
import com.aldelix.HaloWeaponry.network.WorkbenchCraftC2SPacket;
import com.aldelix.HaloWeaponry.utils.RenderUtil;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

public class WorkbenchGUIScreen extends AbstractContainerScreen<WorkbenchGUIMenu> {
	private final static HashMap<String, Object> guistate = WorkbenchGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private final WorkbenchGUIMenu container;
	private ItemStack currentItem;
	private int currentItemIndex;
	/**
	 * Maps each ingredient Item of currentItem's recipe to whether the player's inventory holds
	 * enough of it; rebuilt on each selection change or craft click and read when drawing the
	 * ingredient rows.
	 */
	private Hashtable<Item, Boolean> doneIngredients = new Hashtable<>();

	private Button button_craft;
	private Button button_left;
	private Button button_right;
	private ArrayList<Tab> tabs = new ArrayList<>();
	private Tab currentTab;

	public WorkbenchGUIScreen(WorkbenchGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 275;
		this.f_97727_ = 184;
		this.container = container;
		addTabs();
		// Added after addTabs, the same 28 as the tab strip height drawn at f_97736_ - 28; m_7856_
		// also shifts f_97736_ down by 28.
		this.f_97727_ += 28;
	}

	private static final ResourceLocation texture = new ResourceLocation("haloweaponry:textures/screens/workbench.png");

	@Override
	public void m_86412_(PoseStack ms, int mouseX, int mouseY, float partialTicks) {
		this.m_7333_(ms);
		super.m_86412_(ms, mouseX, mouseY, partialTicks);
		this.m_7025_(ms, mouseX, mouseY);

		int startX = this.f_97735_;
		int startY = this.f_97736_;

		// draw tab tooltips
		for(int i = 0; i < tabs.size(); i++) {
			// Tab i is a 28x28 square at x offset 28*i above the panel, e.g. the third tab (i=2)
			// spans startX+56 to startX+84; returning here keeps the item tooltip below from also
			// drawing.
			if(RenderUtil.isMouseWithin(mouseX, mouseY, startX + 28 * i,  startY - 28, 28, 28)) {
				this.m_96602_(ms, Component.m_237115_(tabs.get(i).getTabKey()), mouseX, mouseY);
				return;
			}
		}

		// The 160x48 area at offset (8,38) covers the model preview, so hovering it shows
		// currentItem's tooltip.
		if(RenderUtil.isMouseWithin(mouseX, mouseY, startX + 8,  startY + 38, 160, 48)) {
			this.m_6057_(ms, this.currentItem, mouseX, mouseY);
		}
	}

	/**
	 * Anything that is not a Gun, ArmorItem or Ammo falls into the weapons tab, and order within a
	 * tab follows the Hashtable key enumeration rather than the order recipes were added. Requires
	 * the weapons list to be non-empty, since get(0) is read from it.
	 */
	private void addTabs() {
		ArrayList<ItemStack> weapons = new ArrayList<>();
		ArrayList<ItemStack> armor = new ArrayList<>();
		ArrayList<ItemStack> ammo = new ArrayList<>();

		Iterator<ItemStack> it = WorkbenchRecipes.getRecipes().keys().asIterator();
		while (it.hasNext()) {
			ItemStack itemStack = it.next();
			if(itemStack.m_41720_() instanceof Gun)
				weapons.add(itemStack);
			else if(itemStack.m_41720_() instanceof ArmorItem)
				armor.add(itemStack);
			else if(itemStack.m_41720_() instanceof Ammo)
				ammo.add(itemStack);
			else
				weapons.add(itemStack);
		}

		ItemStack icon = new ItemStack(ModItems.ENERGY_SWORD.get());
		// Only this icon gets tag values before use; the ammo and armor icons are plain stacks.
		icon.m_41784_().m_128405_("haloweaponry.ammo", 1);
		icon.m_41784_().m_128405_("CustomModelData", 0);
		tabs.add(new Tab(icon, "weapons", weapons));
		icon = new ItemStack(ModItems.KINETIC_AMMO.get());
		tabs.add(new Tab(icon, "ammo", ammo));
		icon = new ItemStack(ModItems.SPARTAN_HELMET.get());
		tabs.add(new Tab(icon, "armor", armor));

		this.currentTab = tabs.get(0);
		this.currentItem = currentTab.items.get(0);
		this.doneIngredients = WorkbenchRecipes.getDoneIngredients(Minecraft.m_91087_().f_91074_.m_150109_(), currentItem);
	}

	@Override
	protected void m_7286_(PoseStack ms, float partialTicks, int mouseX, int mouseY) {
		// The passed partialTicks is replaced by the value read from Minecraft, which feeds the
		// model's spin angle below.
		partialTicks = Minecraft.m_91087_().m_91296_();
		int startX = this.f_97735_;
		int startY = this.f_97736_;
		RenderSystem.m_69478_();

		// draw tab icons
		for(int i = 0; i < tabs.size(); i++) {
			Tab tab = tabs.get(i);
			// Inactive tabs are 32 tall from startY-28, so they reach 4 pixels into the panel and
			// the background drawn next covers that overlap; the active tab is drawn after the
			// background so it stays on top.
			if(tab == currentTab) continue;
			RenderSystem.m_157427_(GameRenderer::m_172817_);
			RenderSystem.m_157429_(1, 1, 1, 1);
			RenderSystem.m_157456_(0, texture);
			this.m_93228_(ms, startX + 28 * i,  startY - 28, 80, 184, 28, 32);
			Minecraft.m_91087_().m_91291_().m_274369_(ms, tab.getIcon(), startX + 28 * i + 6, startY - 28 + 8);
			Minecraft.m_91087_().m_91291_().m_274364_(ms, this.f_96547_, tab.getIcon(), startX + 28 * i + 6, startY - 28 + 8, null);
		}

		// draw background
		RenderSystem.m_157427_(GameRenderer::m_172817_);
		RenderSystem.m_157429_(1, 1, 1, 1);
		RenderSystem.m_157456_(0, texture);
		this.m_93228_(ms, startX, startY, 0, 0, 173, 184);

		// Stretches a 1x184 strip from u=173 over 78 pixels, so 173 + 78 lands exactly where the
		// 24-wide right edge starts at 251.
		this.m_93160_(ms, startX + 173, startY, 78, 184, 173, 0, 1, 184, 256, 256);

		this.m_93228_(ms, startX + 251, startY, 174, 0, 24, 184);

		this.m_93228_(ms, startX + 172, startY + 16, 198, 0, 20, 20);

		// draw active tab
		if (this.currentTab != null) {
			int i = tabs.indexOf(currentTab);
			// Only the leftmost tab uses u=80 when active; every other active tab uses u=108, both
			// at v=214.
			int tabU = i == 0 ? 80 : 108;
			RenderSystem.m_157427_(GameRenderer::m_172817_);
			RenderSystem.m_157429_(1, 1, 1, 1);
			RenderSystem.m_157456_(0, texture);
			this.m_93228_(ms, startX + 28 * i, startY - 28, tabU, 214, 28, 32);
			Minecraft.m_91087_().m_91291_().m_274369_(ms, this.currentTab.getIcon(), startX + 28 * i + 6, startY - 28 + 8);
			Minecraft.m_91087_().m_91291_().m_274364_(ms, this.f_96547_, this.currentTab.getIcon(), startX + 28 * i + 6, startY - 28 + 8, null);
		}

		RenderSystem.m_157427_(GameRenderer::m_172817_);
		RenderSystem.m_157429_(1, 1, 1, 1);
		RenderSystem.m_157456_(0, texture);

		if(this.currentItem == null) {
			this.currentTab.getRecipes().get(currentItemIndex);
			this.doneIngredients = WorkbenchRecipes.getDoneIngredients(Minecraft.m_91087_().f_91074_.m_150109_(), currentItem);
		}
		// Rebuilt here only when missing, so each frame otherwise reuses the table from the last
		// selection change or craft click.
		if(this.doneIngredients == null) {
			this.doneIngredients = WorkbenchRecipes.getDoneIngredients(Minecraft.m_91087_().f_91074_.m_150109_(), currentItem);
		}

		StringBuilder builder = new StringBuilder(currentItem.m_41786_().getString());
		// Counts above 1 append a bold " x N", e.g. a result stack of 16 reads "Name x 16".
		if(currentItem.m_41613_() > 1) {
			builder.append(ChatFormatting.BOLD);
			builder.append(" x ");
			builder.append(currentItem.m_41613_());
		}
		m_93208_(ms, this.f_96547_, builder.toString(), startX + 88, startY + 22, Color.WHITE.getRGB());

		GL11.glEnable(GL11.GL_SCISSOR_TEST);
		// Clips drawing to the 160x70 preview box at offset (8,17) so the scaled, rotating model
		// stays inside it.
		RenderUtil.scissor(startX + 8, startY + 17, 160, 70);

		// render item model in animated scissor rect
		PoseStack modelViewStack = RenderSystem.m_157191_();
		modelViewStack.m_85836_();
		// Centres the model at (88,60) in the panel at depth 100, scales by 50 with y negated,
		// tilts 5 degrees about Axis.f_252529_ and spins about Axis.f_252436_ by the player's tick
		// counter plus partialTicks, so it turns steadily.
		modelViewStack.m_252880_((startX + 88) , (startY + 60), 100);
		modelViewStack.m_85841_(50, -50, 50);
		modelViewStack.m_252781_(Axis.f_252529_.m_252977_(5));
		modelViewStack.m_252781_(Axis.f_252436_.m_252977_(Minecraft.m_91087_().f_91074_.f_19797_ + partialTicks));
		RenderSystem.m_157182_();
		MultiBufferSource.BufferSource buffer = this.f_96541_.m_91269_().m_110104_();
		Minecraft.m_91087_().m_91291_().m_115143_(currentItem, ItemDisplayContext.FIXED, false, ms, buffer, LightTexture.f_173040_, OverlayTexture.f_118083_, RenderUtil.getModel(currentItem));
		buffer.m_109911_();
		modelViewStack.m_85849_();
		RenderSystem.m_157182_();

		GL11.glDisable(GL11.GL_SCISSOR_TEST);
		// Starts true and turns false on the first row not marked done; this check can only
		// activate the craft button, never deactivate it.
		boolean haveAllItems = true;

		// draw items required for crafting and check/x marks
		for(int i = 0; i < WorkbenchRecipes.getIngredients(currentItem).size(); i++) {
			RenderSystem.m_157429_(1, 1, 1, 1);
			RenderSystem.m_157456_(0, texture);
			ItemStack stack = WorkbenchRecipes.getIngredients(currentItem).get(i); // get ingredients for currently selected item
			Item materialItem = stack.m_41720_();
			if (stack != null && !stack.m_41619_()) {
				Lighting.m_84930_();
				if(doneIngredients.containsKey(materialItem) && doneIngredients.get(materialItem)) {
					this.m_93228_(ms, startX + 172,  startY + i * 19 + 63, 0, 184, 80, 19);
				}
				else {
					this.m_93228_(ms, startX + 172,  startY + i * 19 + 63, 0, 222, 80, 19);
					haveAllItems = false;
				}

				String name = stack.m_41786_().getString();
				// Names wider than 55 pixels are cut to 50 pixels of text plus "..." to fit beside
				// the 22-pixel icon area of the 80-wide row.
				if(this.f_96547_.m_92895_(name) > 55) {
					name = this.f_96547_.m_92834_(name, 50).trim() + "...";
				}
				this.f_96547_.m_92883_(ms, name, startX + 172 + 22, startY + i * 19 + 6 + 63, Color.WHITE.getRGB());
				Minecraft.m_91087_().m_91291_().m_274369_(ms, stack, startX + 172 + 2, startY + i * 19 + 1 + 63);
				Minecraft.m_91087_().m_91291_().m_274364_(ms, this.f_96547_, stack, startX + 172 + 2, startY + i * 19 + 1 + 63, null);
			}
		}
		// Only ever sets the button active; loadItem is what can turn it back off.
		if(haveAllItems) {
			button_craft.f_93623_ = true;
		}
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Escape calls the player's m_6915_ and is consumed; every other key goes to the
        // superclass handler.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            this.f_96541_.f_91074_.m_6915_();
            return true;
        }
        return super.m_7933_(key, scanCode, modifiers);
    }

	@Override
	public void m_181908_() {
		super.m_181908_();
	}

	@Override
	protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {

	}

	@Override
	public void m_7379_() {
		super.m_7379_();
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Runs after the superclass call so every button position below uses the shifted origin.
		this.f_97736_ += 28;
		this.button_left = Button.m_253074_(Component.m_237113_("<"), button -> {
			int index = currentTab.getCurrentIndex();
			// Index 0 wraps to the last recipe, e.g. with 5 recipes it moves to 4.
			if(index - 1 < 0)
				loadItem(currentTab.getRecipes().size() - 1);
			else
				loadItem(index - 1);

			this.doneIngredients = WorkbenchRecipes.getDoneIngredients(Minecraft.m_91087_().f_91074_.m_150109_(), currentItem);
		}).m_252794_(this.f_97735_ + 9, this.f_97736_ + 18).m_253046_(15, 20).m_253136_();
		this.m_142416_(button_left);
		this.button_right = Button.m_253074_(Component.m_237113_(">"), button -> {
			int index = currentTab.getCurrentIndex();
			// The last index wraps back to 0.
			if (index + 1 >= currentTab.getRecipes().size())
				loadItem(0);
			else
				loadItem(index + 1);
			this.doneIngredients = WorkbenchRecipes.getDoneIngredients(Minecraft.m_91087_().f_91074_.m_150109_(), currentItem);
		}).m_252794_(this.f_97735_ + 153, this.f_97736_ + 18).m_253046_(15, 20).m_253136_();
		this.m_142416_(button_right);

		this.button_craft = Button.m_253074_(Component.m_237113_("Craft"), button -> {
			// The packet carries currentItem to the server; nothing is sent while the internal
			// slot 0 holds a stack.
			if(container.getInternalInv().getStackInSlot(0).m_41619_()) {
				PacketHandler.sendToServer(new WorkbenchCraftC2SPacket(currentItem));
				this.doneIngredients = WorkbenchRecipes.getDoneIngredients(Minecraft.m_91087_().f_91074_.m_150109_(), currentItem);
			}
		}).m_252794_(this.f_97735_ + 195, this.f_97736_ + 16).m_253046_(74, 20).m_253136_();
		this.m_142416_(button_craft);
		// Starts inactive; the loadItem call below sets it from the ingredient check.
		button_craft.f_93623_ = false;

		loadItem(currentTab.getCurrentIndex());
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
		// The superclass sees the click first, but a click on any tab square switches tab,
		// restores that tab's remembered index, plays SoundEvents.f_12490_ and returns true
		// regardless of the superclass result.
		boolean result = super.m_6375_(mouseX, mouseY, mouseButton);
		for(int i = 0; i < tabs.size(); i++) {
			if(RenderUtil.isMouseWithin((int) mouseX, (int) mouseY, f_97735_ + 28 * i,  f_97736_ - 28, 28, 28)) {
				this.currentTab = tabs.get(i);
				loadItem(currentTab.getCurrentIndex());
				this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
				return true;
			}
		}
		return result;
	}

	/**
	 * The index must lie within currentTab's recipe list; it is stored in the tab only when
	 * WorkbenchRecipes has ingredients for that stack. Craft becomes active only if every entry in
	 * doneIngredients is true, and an empty table leaves it active.
	 */
	private void loadItem(int index) {
		this.currentItem = currentTab.getRecipes().get(index);

		List<ItemStack> ingredients = WorkbenchRecipes.getIngredients(currentItem);
		if(ingredients != null) {
			currentTab.setCurrentIndex(index);
		}

		this.doneIngredients = WorkbenchRecipes.getDoneIngredients(Minecraft.m_91087_().f_91074_.m_150109_(), currentItem);
		boolean done = true;

		Iterator<Item> it = doneIngredients.keys().asIterator();
		while (it.hasNext()) {
			Item item = it.next();
			if(!doneIngredients.get(item))
				done = false;
		}
		button_craft.f_93623_ = done;
	}

	/**
	 * Holds one category's recipe results, its icon and its selected index; the index persists
	 * across tab switches, so returning to a tab reopens its last item.
	 */
	private static class Tab {
		private final ItemStack icon;
		private final String id;
		private ArrayList<ItemStack> items = new ArrayList<>();
		private int currentIndex;
		public Tab(ItemStack icon, String id, ArrayList<ItemStack> items) {
			this.icon = icon;
			this.id = id;
			this.items = items;
		}

		public ItemStack getIcon() {
			return icon;
		}

		public String getTabKey() {
			// E.g. id "ammo" gives the key gui.haloweaponry.workbench.tab.ammo.
			return "gui.haloweaponry.workbench.tab." + id;
		}

		public void setCurrentIndex(int currentIndex) {
			this.currentIndex = currentIndex;
		}

		public int getCurrentIndex() {
			return currentIndex;
		}

		public ArrayList<ItemStack> getRecipes() {
			return items;
		}
	}
}
