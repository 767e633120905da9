package com.zalnonor.security.bean;

/** The same answer as HandleMessageBean. */
public class ImmediatelyPayBean extends HandleMessageBean {
}
