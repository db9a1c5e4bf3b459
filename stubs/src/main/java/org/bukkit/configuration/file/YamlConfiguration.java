// Stand-in for org.bukkit.configuration.file.YamlConfiguration (Bukkit 1.12.2 API): a configuration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (InputStream in = Files.newInputStream(file.toPath())) {
            Map<?, ?> loaded = new Yaml().load(in);
            if (loaded != null) {
                config.map = loaded;
            }
        } catch (NoSuchFileException ex) {
            // a missing file reads as an empty configuration
        } catch (Exception ex) {
            Logger.getLogger("").log(Level.SEVERE, "Cannot load " + file, ex);
        }
        return config;
    }
}
