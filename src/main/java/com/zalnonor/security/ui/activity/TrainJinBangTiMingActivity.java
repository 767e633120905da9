/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zalnonor.security.ui.activity;

class TrainJinBangTiMingActivity {
}
