// Stand-in for org.bukkit.enchantments.Enchantment (Bukkit 1.12.2 API): only the type, which ItemStack's enchantments name.
package org.bukkit.enchantments;

public abstract class Enchantment {
}
