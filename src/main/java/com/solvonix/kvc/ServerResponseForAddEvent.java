package com.solvonix.kvc;

/**
 * The server's answer to adding an event or activity, or posting the HOI message.
 */
public class ServerResponseForAddEvent {
}
