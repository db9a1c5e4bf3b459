// Stand-in for org.bukkit.inventory.ItemStack (Bukkit 1.12.2 API): a stack of one material, without enchantments.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
    private final Material type;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    @Deprecated
    public int getTypeId() {
        return type.getId();
    }

    /**
     * This is always 1 here, whereas Bukkit returns the amount stored in the stack.
     */
    public int getAmount() {
        return 1;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return Collections.emptyMap();
    }
}
