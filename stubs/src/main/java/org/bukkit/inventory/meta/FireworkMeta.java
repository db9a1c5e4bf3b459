// Stand-in for org.bukkit.inventory.meta.FireworkMeta (Bukkit 1.12.2 API): a firework's power and effects.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.FireworkEffect;

public interface FireworkMeta {
    void addEffect(FireworkEffect effect) throws IllegalArgumentException;

    List<FireworkEffect> getEffects();

    void clearEffects();

    int getPower();

    void setPower(int power) throws IllegalArgumentException;
}
