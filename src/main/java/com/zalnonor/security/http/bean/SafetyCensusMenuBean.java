package com.zalnonor.security.http.bean;

/** A census row of the duty list; the same fields as SafetyMemberBean. */
public class SafetyCensusMenuBean extends SafetyMemberBean {
}
