package com.solvonix.kvc.model.filterstudenthelper;

/**
 * One student of the list filtered by class, section, faculty, course and level.
 */
public class StudentsHelper {
}
