package com.zalnonor.security.bean;

/** The same answer as BannerListBean. */
public class CmsListForGuanggBean extends BannerListBean {
}
