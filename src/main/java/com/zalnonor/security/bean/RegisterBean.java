package com.zalnonor.security.bean;

/** The same answer as HandleMessageBean. */
public class RegisterBean extends HandleMessageBean {
}
