/*
 * Stores three alarm slots in one greenDAO entity. Each slot has an open int, an hour, a minute
 * and seven repeat ints, all 0 by default. Every field has a plain getter and setter with no
 * checks, so the entity holds whatever the caller stores. The full constructor takes the id and
 * then slots one, two and three in order. The empty constructor leaves the id null and every int
 * at 0.
 */
package com.hw.watch.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Marked for greenDAO, which maps the fields to columns. The field order here is also the argument
 * order of the full constructor below.
 */
@Entity
public class AlarmReminderEntity {

    /**
     * A boxed Long, so a new instance can have a null id; greenDAO assigns the next id on insert.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * Slot one's on/off value. Nothing in this class limits it to particular values.
     */
    private int alermReminderOpen1=0;

    /**
     * Stored exactly as given. Nothing here keeps the hour or minute within a clock range, so a
     * caller that sets 25 or 61 gets that value back.
     */
    private int alermHour1=0;

    private int alermMinute1=0;

    /**
     * Seven separate repeat ints for slot one, each stored as its own column rather than packed
     * into a bitmask, so each is read and written on its own.
     */
    private int repeatWeek1item1=0;
    private int repeatWeek1item2=0;
    private int repeatWeek1item3=0;
    private int repeatWeek1item4=0;
    private int repeatWeek1item5=0;
    private int repeatWeek1item6=0;
    private int repeatWeek1item7=0;

    /**
     * Slot two repeats slot one's layout field for field: an open int, then hour, then minute.
     */
    private int alermReminderOpen2=0;

    private int alermHour2=0;

    private int alermMinute2=0;

    /**
     * Slot two's seven repeat ints, each 0 until set.
     */
    private int repeatWeek2item1=0;
    private int repeatWeek2item2=0;
    private int repeatWeek2item3=0;
    private int repeatWeek2item4=0;
    private int repeatWeek2item5=0;
    private int repeatWeek2item6=0;
    private int repeatWeek2item7=0;

    /**
     * Slot three has the same layout. Adding another slot means new fields, new accessors and new
     * constructor parameters in matching positions.
     */
    private int alermReminderOpen3=0;

    private int alermHour3=0;

    private int alermMinute3=0;

    /**
     * Slot three's seven repeat ints, each 0 until set.
     */
    private int repeatWeek3item1=0;
    private int repeatWeek3item2=0;
    private int repeatWeek3item3=0;
    private int repeatWeek3item4=0;
    private int repeatWeek3item5=0;
    private int repeatWeek3item6=0;
    private int repeatWeek3item7=0;

    /**
     * Null on an instance from the empty constructor until setId is called or an insert assigns an
     * id.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The accessors from here down read and write fields directly, with no validation, conversion
     * or side effects.
     */
    public int getAlermReminderOpen1() {
        return alermReminderOpen1;
    }

    public void setAlermReminderOpen1(int alermReminderOpen1) {
        this.alermReminderOpen1 = alermReminderOpen1;
    }

    public int getAlermHour1() {
        return alermHour1;
    }

    public void setAlermHour1(int alermHour1) {
        this.alermHour1 = alermHour1;
    }

    public int getAlermMinute1() {
        return alermMinute1;
    }

    public void setAlermMinute1(int alermMinute1) {
        this.alermMinute1 = alermMinute1;
    }

    /**
     * Slot one's repeat item accessors, for items 1 to 7 in order. Each pair touches only its own
     * field.
     */
    public int getRepeatWeek1item1() {
        return repeatWeek1item1;
    }

    public void setRepeatWeek1item1(int repeatWeek1item1) {
        this.repeatWeek1item1 = repeatWeek1item1;
    }

    public int getRepeatWeek1item2() {
        return repeatWeek1item2;
    }

    public void setRepeatWeek1item2(int repeatWeek1item2) {
        this.repeatWeek1item2 = repeatWeek1item2;
    }

    public int getRepeatWeek1item3() {
        return repeatWeek1item3;
    }

    public void setRepeatWeek1item3(int repeatWeek1item3) {
        this.repeatWeek1item3 = repeatWeek1item3;
    }

    public int getRepeatWeek1item4() {
        return repeatWeek1item4;
    }

    public void setRepeatWeek1item4(int repeatWeek1item4) {
        this.repeatWeek1item4 = repeatWeek1item4;
    }

    public int getRepeatWeek1item5() {
        return repeatWeek1item5;
    }

    public void setRepeatWeek1item5(int repeatWeek1item5) {
        this.repeatWeek1item5 = repeatWeek1item5;
    }

    public int getRepeatWeek1item6() {
        return repeatWeek1item6;
    }

    public void setRepeatWeek1item6(int repeatWeek1item6) {
        this.repeatWeek1item6 = repeatWeek1item6;
    }

    public int getRepeatWeek1item7() {
        return repeatWeek1item7;
    }

    public void setRepeatWeek1item7(int repeatWeek1item7) {
        this.repeatWeek1item7 = repeatWeek1item7;
    }

    /**
     * Slot two's accessors follow the same open, hour, minute, items 1 to 7 pattern as slot one.
     */
    public int getAlermReminderOpen2() {
        return alermReminderOpen2;
    }

    public void setAlermReminderOpen2(int alermReminderOpen2) {
        this.alermReminderOpen2 = alermReminderOpen2;
    }

    public int getAlermHour2() {
        return alermHour2;
    }

    public void setAlermHour2(int alermHour2) {
        this.alermHour2 = alermHour2;
    }

    public int getAlermMinute2() {
        return alermMinute2;
    }

    public void setAlermMinute2(int alermMinute2) {
        this.alermMinute2 = alermMinute2;
    }

    /**
     * Slot two's repeat item accessors, one getter and setter per item.
     */
    public int getRepeatWeek2item1() {
        return repeatWeek2item1;
    }

    public void setRepeatWeek2item1(int repeatWeek2item1) {
        this.repeatWeek2item1 = repeatWeek2item1;
    }

    public int getRepeatWeek2item2() {
        return repeatWeek2item2;
    }

    public void setRepeatWeek2item2(int repeatWeek2item2) {
        this.repeatWeek2item2 = repeatWeek2item2;
    }

    public int getRepeatWeek2item3() {
        return repeatWeek2item3;
    }

    public void setRepeatWeek2item3(int repeatWeek2item3) {
        this.repeatWeek2item3 = repeatWeek2item3;
    }

    public int getRepeatWeek2item4() {
        return repeatWeek2item4;
    }

    public void setRepeatWeek2item4(int repeatWeek2item4) {
        this.repeatWeek2item4 = repeatWeek2item4;
    }

    public int getRepeatWeek2item5() {
        return repeatWeek2item5;
    }

    public void setRepeatWeek2item5(int repeatWeek2item5) {
        this.repeatWeek2item5 = repeatWeek2item5;
    }

    public int getRepeatWeek2item6() {
        return repeatWeek2item6;
    }

    public void setRepeatWeek2item6(int repeatWeek2item6) {
        this.repeatWeek2item6 = repeatWeek2item6;
    }

    public int getRepeatWeek2item7() {
        return repeatWeek2item7;
    }

    public void setRepeatWeek2item7(int repeatWeek2item7) {
        this.repeatWeek2item7 = repeatWeek2item7;
    }

    /**
     * Slot three's accessors, using the same pattern as the two slots above.
     */
    public int getAlermReminderOpen3() {
        return alermReminderOpen3;
    }

    public void setAlermReminderOpen3(int alermReminderOpen3) {
        this.alermReminderOpen3 = alermReminderOpen3;
    }

    public int getAlermHour3() {
        return alermHour3;
    }

    public void setAlermHour3(int alermHour3) {
        this.alermHour3 = alermHour3;
    }

    public int getAlermMinute3() {
        return alermMinute3;
    }

    public void setAlermMinute3(int alermMinute3) {
        this.alermMinute3 = alermMinute3;
    }

    /**
     * Slot three's repeat item accessors, items 1 to 7.
     */
    public int getRepeatWeek3item1() {
        return repeatWeek3item1;
    }

    public void setRepeatWeek3item1(int repeatWeek3item1) {
        this.repeatWeek3item1 = repeatWeek3item1;
    }

    public int getRepeatWeek3item2() {
        return repeatWeek3item2;
    }

    public void setRepeatWeek3item2(int repeatWeek3item2) {
        this.repeatWeek3item2 = repeatWeek3item2;
    }

    public int getRepeatWeek3item3() {
        return repeatWeek3item3;
    }

    public void setRepeatWeek3item3(int repeatWeek3item3) {
        this.repeatWeek3item3 = repeatWeek3item3;
    }

    public int getRepeatWeek3item4() {
        return repeatWeek3item4;
    }

    public void setRepeatWeek3item4(int repeatWeek3item4) {
        this.repeatWeek3item4 = repeatWeek3item4;
    }

    public int getRepeatWeek3item5() {
        return repeatWeek3item5;
    }

    public void setRepeatWeek3item5(int repeatWeek3item5) {
        this.repeatWeek3item5 = repeatWeek3item5;
    }

    public int getRepeatWeek3item6() {
        return repeatWeek3item6;
    }

    public void setRepeatWeek3item6(int repeatWeek3item6) {
        this.repeatWeek3item6 = repeatWeek3item6;
    }

    public int getRepeatWeek3item7() {
        return repeatWeek3item7;
    }

    public void setRepeatWeek3item7(int repeatWeek3item7) {
        this.repeatWeek3item7 = repeatWeek3item7;
    }

    /**
     * Takes 31 arguments: the id, then ten ints per slot (open, hour, minute, items 1 to 7) for
     * slots one, two and three. For example, (null, 1, 7, 30, ...) sets slot one's open to 1, hour
     * to 7 and minute to 30. All 30 ints share one type, so swapping two arguments still compiles
     * and only shows up as wrong stored values.
     */
    public AlarmReminderEntity(Long id, int alermReminderOpen1, int alermHour1, int alermMinute1, int repeatWeek1item1, int repeatWeek1item2, int repeatWeek1item3, int repeatWeek1item4, int repeatWeek1item5, int repeatWeek1item6, int repeatWeek1item7, int alermReminderOpen2, int alermHour2, int alermMinute2, int repeatWeek2item1, int repeatWeek2item2, int repeatWeek2item3, int repeatWeek2item4, int repeatWeek2item5, int repeatWeek2item6, int repeatWeek2item7, int alermReminderOpen3, int alermHour3, int alermMinute3, int repeatWeek3item1, int repeatWeek3item2, int repeatWeek3item3, int repeatWeek3item4, int repeatWeek3item5, int repeatWeek3item6, int repeatWeek3item7) {
        this.id = id;
        this.alermReminderOpen1 = alermReminderOpen1;
        this.alermHour1 = alermHour1;
        this.alermMinute1 = alermMinute1;
        this.repeatWeek1item1 = repeatWeek1item1;
        this.repeatWeek1item2 = repeatWeek1item2;
        this.repeatWeek1item3 = repeatWeek1item3;
        this.repeatWeek1item4 = repeatWeek1item4;
        this.repeatWeek1item5 = repeatWeek1item5;
        this.repeatWeek1item6 = repeatWeek1item6;
        this.repeatWeek1item7 = repeatWeek1item7;
        this.alermReminderOpen2 = alermReminderOpen2;
        this.alermHour2 = alermHour2;
        this.alermMinute2 = alermMinute2;
        this.repeatWeek2item1 = repeatWeek2item1;
        this.repeatWeek2item2 = repeatWeek2item2;
        this.repeatWeek2item3 = repeatWeek2item3;
        this.repeatWeek2item4 = repeatWeek2item4;
        this.repeatWeek2item5 = repeatWeek2item5;
        this.repeatWeek2item6 = repeatWeek2item6;
        this.repeatWeek2item7 = repeatWeek2item7;
        this.alermReminderOpen3 = alermReminderOpen3;
        this.alermHour3 = alermHour3;
        this.alermMinute3 = alermMinute3;
        this.repeatWeek3item1 = repeatWeek3item1;
        this.repeatWeek3item2 = repeatWeek3item2;
        this.repeatWeek3item3 = repeatWeek3item3;
        this.repeatWeek3item4 = repeatWeek3item4;
        this.repeatWeek3item5 = repeatWeek3item5;
        this.repeatWeek3item6 = repeatWeek3item6;
        this.repeatWeek3item7 = repeatWeek3item7;
    }

    /**
     * Leaves the id null and every slot value at its declared default of 0.
     */
    public AlarmReminderEntity() {
    }
}
