// Stand-in for org.bukkit.command.PluginCommand (Bukkit 1.12.2 API): a command of plugin.yml, run by its executor.
// Its constructor is public here (protected in Bukkit) so that the stand-in server can make it.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owningPlugin;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owningPlugin = owner;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (executor == null) {
            throw new IllegalStateException("Command " + getName() + " of " + owningPlugin.getName() + " has no executor");
        }
        return executor.onCommand(sender, this, commandLabel, args);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
