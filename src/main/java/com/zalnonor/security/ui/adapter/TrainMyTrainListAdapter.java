/*
 * Declares an empty package-private class with no members.
 */
package com.zalnonor.security.ui.adapter;

class TrainMyTrainListAdapter {
}
