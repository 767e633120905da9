/*
 * Declares an empty class with no fields or methods.
 */
package com.zalnonor.security.bean;

public class PermissionsBean {

}
