/*
 * Handles a client request to craft one workbench recipe on the server. The handler finds the
 * recipe whose result item matches the item sent in the packet and checks that the player has a
 * WorkbenchGUIMenu open with room for the result. It then counts each ingredient across the whole
 * inventory. Only if every count suffices does it remove the ingredients with removeItemsFromInv
 * and insert the result into the bench's slot 0. Every rejection returns before anything is
 * removed.
 */
package com.aldelix.HaloWeaponry.network;

import com.aldelix.HaloWeaponry.block.entity.WorkbenchGUIMenu;
import com.aldelix.HaloWeaponry.block.entity.WorkbenchRecipes;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class WorkbenchCraftC2SPacket {

    private final ItemStack stack;

    public WorkbenchCraftC2SPacket(ItemStack stack) {
        this.stack = stack;
    }

    public WorkbenchCraftC2SPacket(FriendlyByteBuf buf){
        this.stack = buf.m_130267_();
    }

    public void encode(FriendlyByteBuf buf){
        buf.writeItemStack(this.stack, true);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(
                () -> {
                    ServerPlayer serverPlayer = supplier.get().getSender();
                    if(serverPlayer != null) {

                        // Both stay null unless a recipe key matches; the null ingredients check
                        // below relies on that.
                        List<ItemStack> ingredients = null;
                        ItemStack result = null;
                        Hashtable<ItemStack, List<ItemStack>> recipes = WorkbenchRecipes.getRecipes();
                        Iterator<ItemStack> keys = recipes.keys().asIterator();
                        // Every key is visited with no break, so if two result stacks share an
                        // item, the one the Hashtable iterator yields last wins.
                        while(keys.hasNext()){
                            ItemStack item = keys.next();
                            if(item.m_41720_() == this.stack.m_41720_()) {
                                ingredients = recipes.get(item);
                                result = item;
                            }
                        }

                        // the item needs a recipe, and its result must fit in an open workbench's output slot
                        if(ingredients == null || !(serverPlayer.f_36096_ instanceof WorkbenchGUIMenu bench)
                                || !bench.getInternalInv().insertItem(0, result.m_41777_(), true).m_41619_()) {
                            context.setPacketHandled(true);
                            return;
                        }

                        // if player has enough ingredients
                        for(ItemStack ingredient : ingredients){
                            // Totals this ingredient's item over every inventory slot, so the
                            // count may be split across stacks: needing 5 with stacks of 3 and 4
                            // gives 7, which passes.
                            int invItemCount = 0;
                            for (int i = 0; i < serverPlayer.m_150109_().m_6643_(); i++) {
                                // if current item stack is current ingredient
                                ItemStack currentStack = serverPlayer.m_150109_().m_8020_(i);
                                if (currentStack.m_41720_() == ingredient.m_41720_()) {
                                    invItemCount += currentStack.m_41613_();
                                }
                            }
                            // if player does not have enough
                            if(invItemCount < ingredient.m_41613_()) {
                                // Returning here leaves the inventory untouched, since removal
                                // only starts after all ingredients pass.
                                context.setPacketHandled(true);
                                return;
                            }
                        }

                        // remove ingredients from inv
                        for(ItemStack ingredient : ingredients){
                            removeItemsFromInv(ingredient.m_41720_(), ingredient.m_41613_(), serverPlayer);
                        }


                        // give player craft item
                        AbstractContainerMenu menu = serverPlayer.f_36096_;
                        // The menu is checked again before the real insert, which repeats the
                        // earlier simulated insert into the same slot 0 with simulate set to
                        // false.
                        if (menu instanceof WorkbenchGUIMenu workbench){
                            workbench.getInternalInv().insertItem(0, result.m_41777_(), false);
                        }
                    }
                });
        // This runs right after queueing, before the queued work executes, so the packet is marked
        // handled whichever path that work takes.
        context.setPacketHandled(true);
        return true;
    }

    /**
     * Takes up to itemsToRem of item from the player's inventory. It scans slots in order,
     * draining whole stacks until the remainder is smaller than a stack, then takes just that
     * remainder. For a need of 5 over stacks of 3 and 4, the 3 goes whole (removed 3), then 2 come
     * from the 4 (removed 5). The next matching stack hits the else branch and ends the loop.
     * Non-matching slots never stop the scan, and with itemsToRem of 0 the first matching stack
     * breaks at once.
     */
    public static void removeItemsFromInv(Item item, int itemsToRem, Player player){
        int removedItemCount = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            // if current item stack is item
            ItemStack currentStack = player.m_150109_().m_8020_(i);
            if (currentStack.m_41720_() == item) {
                // if not reached item goal and stack count <= to item needed
                if (removedItemCount < itemsToRem && currentStack.m_41613_() <= itemsToRem - removedItemCount) {
                    // removing shrinks the stack, so keep its count first
                    int stackCount = currentStack.m_41613_();
                    player.m_150109_().m_7407_(i, stackCount);
                    removedItemCount += stackCount;
                }
                // if not reached item goal and stack count > item needed
                else if (removedItemCount < itemsToRem && currentStack.m_41613_() > itemsToRem - removedItemCount) {
                    // remove remaining items needed
                    player.m_150109_().m_7407_(i, itemsToRem - removedItemCount);
                    removedItemCount += itemsToRem - removedItemCount;
                }
                // if item DNE or already removed the needed items
                else {
                    break;
                }
            }
        }
    }
}
