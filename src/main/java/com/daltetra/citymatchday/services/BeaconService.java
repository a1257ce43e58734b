/*
 * Declares an empty class with no fields or methods.
 */
package com.daltetra.citymatchday.services;

public class BeaconService {

}
