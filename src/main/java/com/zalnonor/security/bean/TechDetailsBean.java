package com.zalnonor.security.bean;

/** The same answer as NeedDetailsBean. */
public class TechDetailsBean extends NeedDetailsBean {
}
