/*
 * Declares the mod's container menu types in a deferred register under the haloweaponry namespace,
 * so each menu type is built only when Forge runs registration for menu types.
 */
package com.aldelix.HaloWeaponry.init;

import com.aldelix.HaloWeaponry.block.entity.WorkbenchGUIMenu;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "haloweaponry");


    /**
     * IForgeMenuType.create lets the WorkbenchGUIMenu constructor receive the extra data buffer
     * sent to the client when the menu is opened.
     */
    public static final RegistryObject<MenuType<WorkbenchGUIMenu>> WORKBENCH_GUI = REGISTRY.register("workbench_gui",
            () -> IForgeMenuType.create(WorkbenchGUIMenu::new));


    private static <T extends AbstractContainerMenu> RegistryObject<MenuType<T>> register(
            String id, MenuType.MenuSupplier<T> supplier
    ) {
        return REGISTRY.register(id, () ->  new MenuType<>(supplier, FeatureFlags.f_244332_));
    }
}
