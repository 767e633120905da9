package com.zalnonor.security.bean;

/** The same answer as DictionaryTypeBean. */
public class ProvinceListBean extends DictionaryTypeBean {
}
