/*
 * Holds one group's settings (name, salary, cooldown, commands, message, title and subtitle), set
 * once by the constructor and then only read through getters, since no setters exist.
 */
package ua.galneza.simplesalary.objects;

import java.util.List;

public class Group {
    private String name;
    private int salary;
    private long cooldown;
    private List<String> commands;
    private String message;
    private String title;
    private String subtitle;
    public Group(String name, int salary, long cooldown, List<String> commands, String message, String title, String subtitle){
        this.name = name;
        this.salary = salary;
        this.cooldown = cooldown;
        // The caller's list is kept by reference, so later changes to it show up through
        // getCommands.
        this.commands = commands;
        this.message = message;
        this.title = title;
        this.subtitle = subtitle;
    }
    public int getSalary(){
        return this.salary;
    }
    /**
     * This getter has no get prefix, unlike the others; the code does not fix the unit of the
     * value.
     */
    public long cooldown(){
        return this.cooldown;
    }
    public List<String> getCommands(){
        return this.commands;
    }
    public String getMessage(){
        return this.message;
    }
    public String getTitle(){
        return this.title;
    }
    public String getSubtitle(){
        return subtitle;
    }
    public String getName(){
        return name;
    }
}
