package com.hjq.http.model;

/**
 * Replacement for the unavailable library EasyHttp, written from this app's calls: how a POST body is
 * written (JSON: one object, field names as keys).
 */
public enum BodyType {
    JSON
}
