/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package com.zalnonor.security.ui.fragment;

public class TrainJinBangTiMingFragment{
}
