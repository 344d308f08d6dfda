/*
 * Splits a millisecond count into whole days, hours, minutes and seconds once, at construction,
 * and keeps the original count.
 */
package ua.galneza.simplesalary.objects;

public class Time {

    private Long MILLISECONDS;
    private Long SECONDS;
    private Long MINUTES;
    private Long HOURS;
    private Long DAYS;

    public Time (Long milliseconds){
        MILLISECONDS = milliseconds;
        // Integer division drops leftover milliseconds; for example 90061500 gives 90061 seconds,
        // which is 1 day, 1 hour, 1 minute and 1 second.
        Long sec = milliseconds/1000;
        DAYS = sec / 86400;
        HOURS = (sec % 86400 / 3600);
        MINUTES = ((sec % 86400) % 3600) / 60;
        SECONDS = ((sec % 86400) % 3600) % 60;
    }
    public Long getTimeDays(){
        return this.DAYS;
    }
    public Long getTimeHours(){
        return this.HOURS;
    }
    public Long getTimeMinutes(){
        return this.MINUTES;
    }
    public Long getTimeSeconds(){
        return this.SECONDS;
    }
    public Long getAllMilliseconds(){
        return this.MILLISECONDS;
    }
}
