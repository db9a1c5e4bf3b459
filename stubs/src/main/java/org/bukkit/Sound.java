// Stand-in for org.bukkit.Sound (Bukkit 1.12.2 API): the sounds that config.yml names.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_LAND, ENTITY_ITEM_BREAK, ENTITY_PLAYER_LEVELUP
}
