package com.bda.controller;

/** Stand-in for the MOGA controller service's interface; only its name is used, as the service action. */
public interface IControllerService {
}
