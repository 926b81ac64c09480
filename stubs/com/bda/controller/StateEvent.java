package com.bda.controller;

/** Stand-in for the MOGA controller SDK's connection state event; the game reads nothing from it. */
public class StateEvent {
}
