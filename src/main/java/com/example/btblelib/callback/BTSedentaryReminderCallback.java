/*
 * Receives the switch state, start and end timestamps and time slot for sedentary reminders.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;

/**
 * 久坐提醒
 */
public interface BTSedentaryReminderCallback extends BTDataCallback{
    void BTSedentaryCallback(int switchStatus,long sTimeStamp,long eTimeStamp,
                             int timeSlot);
}
