package com.zalnonor.security.bean;

/** The same answer as DeviceDetailBean. */
public class ProductDetailBean extends DeviceDetailBean {
}
