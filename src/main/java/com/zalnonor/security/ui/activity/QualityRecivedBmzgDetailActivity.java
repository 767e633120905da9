/*
 * An empty class with no members and no behaviour of its own.
 */
package com.zalnonor.security.ui.activity;

public class QualityRecivedBmzgDetailActivity {
}
