/*
 * Wraps a single message String fixed at construction; no setter exists.
 */
package com.zalnonor.security.http.bean;

public class PayEvent {

	private String message;

	public PayEvent(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
