package ua.galneza.simplesalary.modules;

import ua.galneza.simplesalary.Data;
import ua.galneza.simplesalary.yaml.DataConfig;

/**
 * Writes Data.data to the data config every 5 seconds on its own thread until stop is called.
 */
public class DataSaver implements Runnable{
    private volatile boolean enable = true;
    public DataSaver(){
        new Thread(this,"NetSimpleSalaryDataSaver").start(); // start new Thread on create instance
    }

    /**
     * Only sets the keys present in Data.data; any other PLAYERS entries in the config stay as
     * they are.
     */
    public static void save(){
        for(String s : Data.data.keySet()){
            DataConfig.getDataConfig().set("PLAYERS."+s, Data.data.get(s));
        }
        DataConfig.saveData();
    }

    @Override
    public void run() {
        while (enable){ // run while enable == true
            sleep(); // start method sleep for 5 seconds
            save(); // save data to db.yml
        }
    }

    /**
     * Clears the flag and saves once more, so the latest payouts are written even while the loop
     * is asleep.
     */
    public void stop(){ // stop thread
        enable = false;
        save();
    }

    private void sleep(){ // Method for awaiting 5 seconds.
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
