package ua.galneza.simplesalary.yaml;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

import ua.galneza.simplesalary.Main;

/**
 * db.yml in the plugin's data folder: payout times under PLAYERS, written by DataSaver and read
 * back by Data.loadData.
 */
public class DataConfig {
    private static File file; // db.yml
    private static YamlConfiguration dataConfig; // its contents

    public static void load(){ // A missing db.yml loads as an empty one
        file = new File(Main.i.getDataFolder(), "db.yml");
        dataConfig = YamlConfiguration.loadConfiguration(file);
    }

    public static YamlConfiguration getDataConfig(){
        return dataConfig;
    }

    public static void saveData(){ // Write db.yml
        try {
            dataConfig.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
