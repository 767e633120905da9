package com.zalnonor.security.bean;

/** The same answer as DictionaryTypeBean: rows of id and name. */
public class CityListBean extends DictionaryTypeBean {
}
