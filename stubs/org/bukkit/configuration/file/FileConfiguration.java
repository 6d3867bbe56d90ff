// Remplaçant de l'API Bukkit : une config.yml, lue et écrite avec SnakeYAML
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Paths are flat keys here, while Bukkit nests dotted paths in sections.
 */
public class FileConfiguration {
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	public void addDefault(String path, Object value) { defaults.put(path, value); }
	public FileConfiguration options() { return this; }
	/**
	 * Ignores defaults, which Bukkit's contains counts.
	 */
	public boolean contains(String path) { return values.containsKey(path); }
	public void createSection(String path) { values.put(path, new LinkedHashMap<String, Object>()); }

	/**
	 * Copies once, right now, while Bukkit also applies the flag to defaults added later.
	 */
	public void copyDefaults(boolean copy) {
		for (Map.Entry<String, Object> d : defaults.entrySet()) {
			if (copy && !values.containsKey(d.getKey())) {
				values.put(d.getKey(), d.getValue());
			}
		}
	}

	// Une liste vide pour un chemin absent ou qui n'est pas une liste
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if (values.get(path) instanceof List) {
			for (Object o : (List<?>) values.get(path)) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}

	public void set(String path, Object value) {
		if (value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	public void load(File file) throws IOException {
		if (file.exists()) {
			Map<String, Object> read = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			values = read == null ? new LinkedHashMap<String, Object>() : read;
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dump(values).getBytes(StandardCharsets.UTF_8));
	}
}
