/*
 * An empty final class with no fields or methods, which nothing can subclass.
 */
package com.zalnonor.security.http.response;

public final class CopyBean {
}
