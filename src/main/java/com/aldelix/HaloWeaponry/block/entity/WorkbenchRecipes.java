/*
 * Static registry mapping each craftable result ItemStack to its ingredient stacks, held in one
 * Hashtable shared by all callers. addItemRecipe fills it, and the workbench screen reads it to
 * build tabs and, through getDoneIngredients, to check a player's inventory against a recipe.
 */
package com.aldelix.HaloWeaponry.block.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class WorkbenchRecipes {
    private static Hashtable<ItemStack, List<ItemStack>> recipes = new Hashtable<>();

    public static void addItemRecipe(ItemStack itemStack, List<ItemStack> ingredients) {
        recipes.put(itemStack, ingredients);
    }

    public static Hashtable<ItemStack, List<ItemStack>> getRecipes() {
        return recipes;
    }

    public static List<ItemStack> getIngredients(ItemStack itemStack) {
        // An unregistered stack gives null, not an empty list.
        if(!recipes.containsKey(itemStack))
            return null;
        return recipes.get(itemStack);
    }

    public static List<ItemStack> getItems(){
        // A fresh list in key enumeration order; changing it leaves the registry untouched.
        List<ItemStack> itemList = new ArrayList<>();
        Iterator<ItemStack> it = recipes.keys().asIterator();
        while (it.hasNext()) {
            ItemStack itemStack = it.next();
            itemList.add(itemStack);
        }
        return itemList;
    }

    /**
     * Returns a hashtable mapping each ingredient item of the recipe to whether
     * the inventory holds enough of it
     */
    public static Hashtable<Item, Boolean> getDoneIngredients(Inventory inventory, ItemStack itemStack){
        // itemStack must be registered, as the loops below iterate ingredients directly.
        List<ItemStack> ingredients = recipes.get(itemStack);

       Hashtable<Item, Integer> itemCounts = new Hashtable<>();
       // Sums counts per ingredient Item across inventory.f_35974_, e.g. stacks of 40 and 30 of
       // one item give 70.
       for(ItemStack stack : inventory.f_35974_) {
           for(ItemStack ingredient : ingredients) {
               if(ingredient.m_41720_() == stack.m_41720_()) {
                   if(itemCounts.containsKey(stack.m_41720_())) {
                       itemCounts.replace(stack.m_41720_(), itemCounts.get(stack.m_41720_()) + stack.m_41613_());
                   }
                   else {
                       itemCounts.put(stack.m_41720_(), stack.m_41613_());
                   }
               }
           }
       }

       Hashtable<Item, Boolean> doneIngredients = new Hashtable<>();
       // Every ingredient starts false, so items absent from the inventory still show as missing.
       for(ItemStack stack : ingredients) {
           doneIngredients.put(stack.m_41720_(), false);
       }

        Iterator<Item> it = itemCounts.keys().asIterator();
        while (it.hasNext()) {
            Item item = it.next();
            for(ItemStack ingredient : ingredients) {
                // A total of 70 against a required count of 64 marks the item true.
                if(ingredient.m_41720_() == item && itemCounts.get(item) >= ingredient.m_41613_()) {
                    doneIngredients.replace(item, true);
                    break;
                }
            }
        }

        return doneIngredients;
    }
}
