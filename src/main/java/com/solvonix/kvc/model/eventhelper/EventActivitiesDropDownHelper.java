package com.solvonix.kvc.model.eventhelper;

/**
 * One entry of the events and activities drop-down data.
 */
public class EventActivitiesDropDownHelper {
}
