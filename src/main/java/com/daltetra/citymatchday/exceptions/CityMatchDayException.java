/*
 * Checked exception that carries a message and, optionally, the cause that triggered it.
 */
package com.daltetra.citymatchday.exceptions;

public class CityMatchDayException extends Exception {

	public CityMatchDayException(String message) {
        super(message);
    }
	
	public CityMatchDayException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
